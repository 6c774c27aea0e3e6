// Stand-in for an appcompat internal under a minified name (DrawableContainerCompat: its animation
// step), used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package l;

import android.graphics.drawable.Drawable;

public abstract class e_2 extends Drawable {
    public int steps;

    /** Steps the enter and exit animations; schedules the next step when told to. */
    public void a(boolean schedule) {
        steps++;
    }
}
