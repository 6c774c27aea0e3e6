package app.list;

/**
 * Receives the position of a selected item.
 */
public interface PositionCallback {
    /**
     * The position is passed on as given. No range is enforced here.
     */
    void onPositionSelected(int position);
}
