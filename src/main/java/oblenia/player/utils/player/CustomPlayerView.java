package oblenia.player.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import ui.PlayerBrightnessControl;

/**
 * The players' view (id nSoftsPlayerView): Media3's PlayerView with the members the players use.
 * controller is the controller view. A label in the middle shows the volume while
 * the volume keys are pressed (hideVolumeRunnable hides it again), and a vertical swipe on the
 * left half changes the screen brightness through the brightness control.
 */
public class CustomPlayerView extends PlayerView {
    public PlayerControlView controller;
    public final TextView volumeView;
    public final Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            volumeView.setVisibility(View.GONE);
        }
    };
    private PlayerBrightnessControl brightnessControl;
    private final GestureDetector gestureDetector;

    public CustomPlayerView(Context context) {
        this(context, null);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controller = findViewById(androidx.media3.ui.R.id.exo_controller);
        volumeView = new TextView(context);
        volumeView.setTextColor(Color.WHITE);
        volumeView.setBackgroundColor(0x99000000);
        volumeView.setTextSize(18f);
        volumeView.setPadding(24, 12, 24, 12);
        volumeView.setVisibility(View.GONE);
        addView(volumeView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (brightnessControl == null || e1 == null || e1.getX() > getWidth() / 2f
                        || Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) {
                    return false;
                }
                brightnessControl.changeBrightness(distanceY / getHeight());
                return true;
            }
        });
    }

    public void setBrightnessControl(PlayerBrightnessControl brightnessControl) {
        this.brightnessControl = brightnessControl;
    }

    /** Shows the volume label with this text until hideVolumeRunnable runs. */
    public void showVolume(String text) {
        volumeView.setText(text);
        volumeView.setVisibility(View.VISIBLE);
    }

    /** The label is dimmed while the volume (as it was before the key press) is 0. */
    public void setIconVolume(boolean on) {
        volumeView.setAlpha(on ? 1f : 0.6f);
    }

    /** A highlighted label (loudness boost) is shown in yellow. */
    public void setHighlight(boolean highlight) {
        volumeView.setTextColor(highlight ? Color.YELLOW : Color.WHITE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
