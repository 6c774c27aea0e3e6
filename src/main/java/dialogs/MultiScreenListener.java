package dialogs;

/** The multi-screen layout chosen in DialogHelper.showMultiScreenDialog, or its cancel. */
public interface MultiScreenListener {
    void onSelected(int screen);

    void onCancel();
}
