// Stand-in for a Media3 internal under a minified name (media3-session: a player task), used only
// by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public interface e1_2 {
    void b(m1_2 player, t_2 eventTime);
}
