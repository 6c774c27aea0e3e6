// Stand-in for the maker's library androidx.nemosofts (not served): the shimmer placeholder of
// the home screens, written from its callers (shown while a list refreshes): a light band that
// sweeps across a grey bar while the view is shown.
package androidx.nemosofts.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class ShimmerEffects extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofFloat(-1f, 2f);
    private float offset;

    public ShimmerEffects(Context context) {
        this(context, null);
    }

    public ShimmerEffects(Context context, AttributeSet attrs) {
        super(context, attrs);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float band = getWidth() / 3f;
        float x = offset * getWidth();
        paint.setShader(new LinearGradient(x - band, 0, x + band, 0,
                new int[]{0xFF37474F, 0xFF78909C, 0xFF37474F}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private void updateAnimation() {
        if (isAttachedToWindow() && isShown()) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            animator.cancel();
        }
    }
}
