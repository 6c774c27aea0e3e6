// Stand-in for dynamicanimation's duration scale listener under a minified name, used only by the
// library kinds of app/dispatch/DispatchRunnable.kt.
package e1;

public class a_2 implements android.animation.ValueAnimator.DurationScaleChangeListener {
    public float scale = 1f;

    @Override
    public void onChanged(float newScale) {
        scale = newScale;
    }
}
