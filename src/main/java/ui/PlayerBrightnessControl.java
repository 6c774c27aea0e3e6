package ui;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Screen brightness for the players' swipe gesture: changes the window's own brightness, so the
 * system setting is left as it is.
 */
public final class PlayerBrightnessControl {
    public final Activity activity;

    public PlayerBrightnessControl(Activity activity) {
        this.activity = activity;
    }

    /** Adds delta (a fraction of the full range, -1 to 1) to the window brightness. */
    public void changeBrightness(float delta) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        params.screenBrightness = Math.max(0.01f, Math.min(1f, current + delta));
        activity.getWindow().setAttributes(params);
    }
}
