package listeners;

import androidx.room.k;

import app.player.listeners.PlayBoxProgressTicker;
import callbacks.LoadCallback2;
import oblenia.player.activity.ui.PlayBoxActivity;

/**
 * PlayBoxActivity's live (variant 0) and series (any other) loads: the bar moves while loading
 * (androidx.room.k kinds 27/28) and PlayBoxProgressTicker finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class PlayBoxCallback implements LoadCallback2 {
    public final PlayBoxActivity activity;
    public final int variant;

    public PlayBoxCallback(PlayBoxActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        if (variant == 0) {
            activity.liveProgress = 0;
            activity.startLoad("date_tv", activity.liveProgressBar, activity.liveHandler, new k(this, 27));
        } else {
            activity.seriesProgress = 0;
            activity.startLoad("date_series", activity.seriesProgressBar, activity.seriesHandler, new k(this, 28));
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (variant == 0) {
            activity.endLoad(result, message, "date_tv", activity.liveProgressBar, activity.liveHandler,
                    new PlayBoxProgressTicker(activity, 1));
        } else {
            activity.endLoad(result, message, "date_series", activity.seriesProgressBar, activity.seriesHandler,
                    new PlayBoxProgressTicker(activity, 4));
        }
    }
}
