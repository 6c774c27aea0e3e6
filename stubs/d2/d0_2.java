// Stand-in for a Media3 internal under a minified name (a video surface listener: the player it
// sets the surface on), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package d2;

public class d0_2 {
    /** The player: s1 sets its video surface. */
    public static class Player {
        public android.view.Surface surface;

        public void s1(android.view.Surface newSurface) {
            surface = newSurface;
        }
    }

    public final Player s = new Player();
}
