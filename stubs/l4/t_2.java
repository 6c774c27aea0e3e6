// Stand-in for a Media3 internal under a minified name (media3-session: the controller info), used
// only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public class t_2 {
}
