package interfaces;

/** The item at a position was chosen (after the ad gate, when there is one). */
public interface CatchUpCallback {
    void onItemClick(int position);
}
