// Stand-in for Firebase In-App Messaging display's window swipe listener (not in the build): the
// swipe listener for a window that is not full width, used only by the library kinds of
// androidx/room/k.kt.
package messagewindow;

import android.view.View;
import android.view.WindowManager;

import messagebinding.BindingWrapper;

public class WindowDismissTouchListener extends SwipeDismissTouchListener {
    public final WindowManager.LayoutParams params;
    public final WindowManager windowManager;
    public final BindingWrapper bindingWrapper;

    public WindowDismissTouchListener(View view, Runnable callback, WindowManager.LayoutParams params,
            WindowManager windowManager, BindingWrapper bindingWrapper) {
        super(view, callback);
        this.params = params;
        this.windowManager = windowManager;
        this.bindingWrapper = bindingWrapper;
    }
}
