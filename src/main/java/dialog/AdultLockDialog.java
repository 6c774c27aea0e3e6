package dialog;

/** The parental password was entered: the locked content loads. */
public interface AdultLockDialog {
    void onRetry();
}
