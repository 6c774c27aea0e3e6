package app.player.listeners;

import callbacks.LoadCallback2;
import oblenia.player.activity.ui.SportsActivity;

/**
 * SportsActivity's movie (variant 0) and series (any other) loads: the bar moves while loading
 * (DispatchRunnable kinds 3/5), and this runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class SportsProgressRunnable implements LoadCallback2, Runnable {
    public final SportsActivity activity;
    public final int variant;

    public SportsProgressRunnable(SportsActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        if (variant == 0) {
            activity.movieProgressCount = 0;
            activity.startLoad("date_movies", activity.movieProgressBar, activity.movieHandler, new DispatchRunnable(this, 3));
        } else {
            activity.serialsProgressCount = 0;
            activity.startLoad("date_series", activity.serialsProgressBar, activity.serialsHandler, new DispatchRunnable(this, 5));
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (variant == 0) {
            activity.endLoad(result, message, "date_movies", activity.movieProgressBar, activity.movieHandler, this);
        } else {
            activity.endLoad(result, message, "date_series", activity.serialsProgressBar, activity.serialsHandler, this);
        }
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        if (variant == 0) {
            activity.movieProgressCount = activity.tickBar(activity.movieProgressCount, "date_movies",
                    activity.movieProgressBar, activity.movieHandler, this);
        } else {
            activity.serialsProgressCount = activity.tickBar(activity.serialsProgressCount, "date_series",
                    activity.serialsProgressBar, activity.serialsHandler, this);
        }
    }
}
