package app.dialog;

/** The Vibe menu's "reload data" is done (TaskRunner 27 → MultiCallback 12). */
public interface SelectionCallback {
    void onSelected();
}
