// Stand-in for Media3's AudioRendererEventListener.EventDispatcher as its lambdas see it: the
// player reference (app/dispatch/TaskRunner kinds 15-17).
package audio;

public class SessionCallback {
    public SessionStore store;
}
