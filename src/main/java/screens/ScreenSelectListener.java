package screens;

/** A tile of the multi-screen picked for a new stream (MultipleScreenActivity). */
public interface ScreenSelectListener {
    void setScreenIndex(int screenIndex);
}
