// Stand-in for a Media3 internal under a minified name (DefaultAnalyticsCollector as the player
// lambdas call it: the current event time, sending an event, and its listener set), used only by
// the library kinds of app/dispatch/DispatchRunnable.kt.
package e2;

public class f_2 {
    /** The listener set: d() releases it. */
    public static class Listeners {
        public boolean released;

        public void d() {
            released = true;
        }
    }

    public final Listeners x = new Listeners();

    public Object R() {
        return new Object();
    }

    /** Sends an event: no analytics listener is registered here. */
    public void W(Object eventTime, int eventFlag, Object event) {
    }
}
