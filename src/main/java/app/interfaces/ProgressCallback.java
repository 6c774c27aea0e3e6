package app.interfaces;

/** A progress bar that is done: it goes (ContentStore over a ProgressBar). */
public interface ProgressCallback {
    void hideProgressBar();

    void hideLoading();
}
