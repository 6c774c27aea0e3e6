// Stand-in for Firebase In-App Messaging display's show-animation end listener (not in the build):
// fades the view in once it is placed, used only by the library kinds of androidx/room/k.kt.
package messagewindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View view;
    public final Object application;

    public AnimationEndListener(int kind, View view, Object application) {
        this.kind = kind;
        this.view = view;
        this.application = application;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.animate().translationY(0f).alpha(1f).setDuration(300L);
    }
}
