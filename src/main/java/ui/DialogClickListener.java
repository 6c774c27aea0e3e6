package ui;

/** A dialog was cancelled. */
public interface DialogClickListener {
    void onCancel();
}
