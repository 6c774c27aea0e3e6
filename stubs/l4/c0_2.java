// Stand-in for a Media3 internal under a minified name (media3-session: the session
// implementation), used only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public class c0_2 {
    public m1_2 t = new m1_2();
    public boolean released;

    /** Sets the items for the controller; returns the result future. */
    public Object l(t_2 eventTime, f8.l0 items) {
        return items;
    }

    /** Whether the session is released. */
    public boolean j() {
        return released;
    }
}
