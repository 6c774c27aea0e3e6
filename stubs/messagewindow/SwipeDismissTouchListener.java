// Stand-in for Firebase In-App Messaging display's swipe-to-dismiss listener (not in the build): a
// sideways swipe past half the view's width runs the callback, used only by the library kinds of
// androidx/room/k.kt.
package messagewindow;

import android.view.MotionEvent;
import android.view.View;

public class SwipeDismissTouchListener implements View.OnTouchListener {
    public final View view;
    public final Runnable callback;
    private float downX;

    public SwipeDismissTouchListener(View view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getRawX() - downX) > view.getWidth() / 2f) {
            callback.run();
            return true;
        }
        return false;
    }
}
