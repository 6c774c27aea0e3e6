package listeners;

import androidx.room.k;

import callbacks.LoadCallback2;
import oblenia.player.activity.ui.GlossyActivity;

/**
 * GlossyActivity's live (variant 0) and series (any other) loads: the bar moves while loading
 * (androidx.room.k kinds 15/16), and this runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class GlossyCallback implements LoadCallback2, Runnable {
    public final GlossyActivity activity;
    public final int variant;

    public GlossyCallback(GlossyActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        if (variant == 0) {
            activity.liveProgressCount = 0;
            activity.startLoad("date_tv", activity.liveProgress, activity.liveHandler, new k(this, 15));
        } else {
            activity.serialsProgressCount = 0;
            activity.startLoad("date_series", activity.serialsProgress, activity.serialsHandler, new k(this, 16));
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (variant == 0) {
            activity.endLoad(result, message, "date_tv", activity.liveProgress, activity.liveHandler, this);
        } else {
            activity.endLoad(result, message, "date_series", activity.serialsProgress, activity.serialsHandler, this);
        }
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        if (variant == 0) {
            activity.liveProgressCount = activity.tickBar(activity.liveProgressCount, "date_tv",
                    activity.liveProgress, activity.liveHandler, this);
        } else {
            activity.serialsProgressCount = activity.tickBar(activity.serialsProgressCount, "date_series",
                    activity.serialsProgress, activity.serialsHandler, this);
        }
    }
}
