package dialogs;

/** The value chosen in DialogHelper.showSelectionDialog. */
public interface ValueSelectListener {
    void onValueSelected(int value);
}
