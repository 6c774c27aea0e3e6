package dialogs;

/** The confirm dialog of DialogHelper.showReloadDialog(Activity, ConfirmListener) was accepted. */
public interface ConfirmListener {
    void onConfirm();
}
