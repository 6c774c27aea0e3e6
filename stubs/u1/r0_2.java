// Stand-in for a Media3 internal under a minified name (a value passed to a controller), used only
// by the library kinds of app/callbacks/MultiCallback.java.
package u1;

public class r0_2 {
}
