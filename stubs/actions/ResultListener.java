// Stand-in for a library's result listener (unidentified library,
// app/callbacks/DelayedActionRunnable kind 27).
package actions;

public interface ResultListener {
    void onResult(Object result);
}
