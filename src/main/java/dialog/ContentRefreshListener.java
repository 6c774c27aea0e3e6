package dialog;

/** The screen's current selection is loaded again. */
public interface ContentRefreshListener {
    void onRefresh();
}
