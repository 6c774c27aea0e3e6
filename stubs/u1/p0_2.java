// Stand-in for Media3's PlaybackParameters under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package u1;

public class p0_2 {
    public float speed = 1f;
}
