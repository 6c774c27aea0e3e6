// Stand-in for a library's pending request (Media3 DRM's PreacquiredSessionReference, used by
// app/dispatch/TaskRunner kind 23, and an unidentified one-shot request, used by
// app/callbacks/DelayedActionRunnable kind 26).
package actions;

public class ActionRequest {
    /** Told the payload once. */
    public interface Callback {
        void onAction(Object payload);
    }

    public ActionManager manager;
    public boolean released;
    public Object session;
    public Object eventDispatcher;
    public boolean done;
    public Callback callback;
    public ActionManager owner;
    public Object payload;
}
