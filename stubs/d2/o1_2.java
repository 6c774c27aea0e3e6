// Stand-in for a Media3 internal under a minified name (a PlayerMessage: its target, type and
// payload), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package d2;

public class o1_2 {
    /** The message target. */
    public interface Target {
        void handleMessage(int type, Object payload) throws l_2;
    }

    public Target a;
    public int c;
    public Object d;
    public boolean processed;

    public void a(boolean isDelivered) {
        processed = true;
    }
}
