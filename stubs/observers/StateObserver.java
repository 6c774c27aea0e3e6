// Stand-in for a library's state observer (unidentified library), used only by the library kinds of
// androidx/room/k.kt.
package observers;

public interface StateObserver {
    void onStateChanged(Object source, state.StateDispatcher.State state);
}
