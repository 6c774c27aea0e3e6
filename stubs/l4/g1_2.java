// Stand-in for a Media3 internal under a minified name (media3-session: a session task), used only
// by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public interface g1_2 {
    Object e(c0_2 controller, t_2 eventTime, int index);
}
