// Stand-in for Firebase In-App Messaging display's window manager (not in the build), used only by
// the library kinds of androidx/room/k.kt.
package messagewindow;

import android.app.Activity;
import android.graphics.Rect;

import messagebinding.BindingWrapper;

public class MessageWindowManager {
    public BindingWrapper currentBinding;

    /** The visible frame of the activity's window. */
    public static Rect getInsets(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect;
    }
}
