package dialogs;

/** A reload dialog was confirmed (DialogHelper.showReloadDialog and its kin). */
public interface ActionCallback {
    void onReload();
}
