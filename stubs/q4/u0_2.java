// Stand-in for a Media3 internal under a minified name (a listener set: f sends an event), used
// only by the library kinds of app/dispatch/DispatchRunnable.kt.
package q4;

public class u0_2 {
    public final java.util.List<Object> events = new java.util.ArrayList<>();

    public void f(int eventFlag, Object event) {
        events.add(event);
    }
}
