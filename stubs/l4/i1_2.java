// Stand-in for a Media3 internal under a minified name (media3-session: sending a session result),
// used only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public final class i1_2 {
    private i1_2() {
    }

    public static void q(c0_2 controller, t_2 eventTime, int index, t1 result) {
    }
}
