package android.support.v4.media.session;

import android.view.Window;

/**
 * The players' calls to newer platform APIs, kept apart from the activities: C() is the players'
 * API 35 window step.
 */
public final class y_2 {
    private y_2() {
    }

    /** The callers show only that this is an API 35 step on the player's window; it changes nothing here. */
    public static void C(Window window) {
    }
}
