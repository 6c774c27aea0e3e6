// Stand-in for a Media3 internal under a minified name (ExoPlayerImpl as its audio session lambda
// reaches it), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package d2;

public class j0_2 {
    /** The audio state: the session id and the handler its update goes to. */
    public static class AudioState {
        public int f;
        public Object c;
    }

    public final AudioState D = new AudioState();
    public android.content.Context f;
}
