// Stand-in for a Media3 internal under a minified name (a listener set: f sends an event), used
// only by the library kinds of app/dispatch/DispatchRunnable.kt.
package q4;

public class u0_2 {
    /** Sends an event: no listener is registered here. */
    public void f(int eventFlag, Object event) {
    }
}
