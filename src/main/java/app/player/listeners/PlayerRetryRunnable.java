package app.player.listeners;

import callbacks.LoadCallback2;
import oblenia.player.activity.ui.SportsActivity;

/**
 * SportsActivity's live load: the bar moves while loading (DispatchRunnable kind 4), and this
 * runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class PlayerRetryRunnable implements LoadCallback2, Runnable {
    public final SportsActivity activity;

    public PlayerRetryRunnable(SportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.liveProgressCount = 0;
        activity.startLoad("date_tv", activity.liveProgressBar, activity.liveHandler, new DispatchRunnable(this, 4));
    }

    @Override
    public void onEnd(String result, String message) {
        activity.endLoad(result, message, "date_tv", activity.liveProgressBar, activity.liveHandler, this);
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        activity.liveProgressCount = activity.tickBar(activity.liveProgressCount, "date_tv",
                activity.liveProgressBar, activity.liveHandler, this);
    }
}
