// Stand-in for a Media3 internal under a minified name (ExoPlaybackException), used only by the
// library kinds of app/dispatch/DispatchRunnable.kt.
package d2;

public class l_2 extends Exception {
    public l_2(String message) {
        super(message);
    }
}
