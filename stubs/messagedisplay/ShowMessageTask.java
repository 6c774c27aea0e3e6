// Stand-in for Firebase In-App Messaging display's show task (not in the build): the display, the
// binding and the activity, used only by the library kinds of androidx/room/k.kt.
package messagedisplay;

import android.app.Activity;

import messagebinding.BindingWrapper;
import messagewindow.MessageWindowManager;

public class ShowMessageTask {
    /** The display: its window manager and the application. */
    public static class Display {
        public final MessageWindowManager windowManager = new MessageWindowManager();
        public Object application;
    }

    public final Display display = new Display();
    public BindingWrapper bindingWrapper;
    public Activity activity;
}
