// Stand-in for RecyclerView's FastScroller hide runnable target (internal state), used only by the
// library kinds of androidx/room/k.kt.
package scrollbar;

import android.animation.ValueAnimator;

public class ScrollbarFader {
    public int animationState;
    public ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
}
