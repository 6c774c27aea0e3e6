package app.player.listeners;

import oblenia.player.activity.ui.BlackPantherActivity;

/**
 * Finishes a BlackPantherActivity load's progress: each run adds 1 and reposts itself every 10 ms
 * until the count reaches 100; at 99 the type's overlays and bar hide (ThemeHomeActivity.tickBar).
 * Mode 0 is live, 1 movies, any other value series.
 */
public final class BlackPantherProgressTask implements Runnable {
    public final BlackPantherActivity activity;
    public final int mode;

    public BlackPantherProgressTask(BlackPantherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                activity.progressLiveValue = activity.tickBar(activity.progressLiveValue, "date_tv",
                        activity.progressLive, activity.liveHandler, this);
                break;
            case 1:
                activity.movieProgressCount = activity.tickBar(activity.movieProgressCount, "date_movies",
                        activity.movieProgress, activity.movieHandler, this);
                break;
            default:
                activity.progressSeriesValue = activity.tickBar(activity.progressSeriesValue, "date_series",
                        activity.progressSeries, activity.seriesHandler, this);
        }
    }
}
