package android.support.v4.media.session;

import android.app.AppOpsManager;
import android.view.Window;

/**
 * The players' calls to newer platform APIs, kept apart from the activities: a() asks whether
 * the app may enter picture-in-picture (API 29), C() is the players' API 35 window step.
 */
public final class y_2 {
    private y_2() {
    }

    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, uid, packageName);
    }

    /** The callers show only that this is an API 35 step on the player's window; it changes nothing here. */
    public static void C(Window window) {
    }
}
