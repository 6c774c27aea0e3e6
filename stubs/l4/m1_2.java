// Stand-in for a Media3 internal under a minified name (media3-session: the player wrapper), used
// only by the library kinds of app/callbacks/MultiCallback.java.
package l4;

public class m1_2 {
    public u1.p0_2 playbackParameters;

    public void setPlaybackParameters(u1.p0_2 params) {
        playbackParameters = params;
    }
}
