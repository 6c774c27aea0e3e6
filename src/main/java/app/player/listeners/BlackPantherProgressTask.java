package app.player.listeners;

import android.view.View;

import oblenia.player.R;
import oblenia.player.activity.ui.BlackPantherActivity;

/**
 * Finishes a BlackPantherActivity load's progress: each run adds 1 and reposts itself every 10 ms
 * until the count reaches 100; at 99 the type's overlays and bar hide. Mode 0 is live, 1 movies,
 * any other value series.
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
                if (activity.progressLiveValue < 100) {
                    activity.progressLiveValue++;
                    activity.progressLive.setProgress(activity.progressLiveValue);
                    if (activity.progressLiveValue == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.progressLive.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                break;
            case 1:
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
                break;
            default:
                if (activity.progressSeriesValue < 100) {
                    activity.progressSeriesValue++;
                    activity.progressSeries.setProgress(activity.progressSeriesValue);
                    if (activity.progressSeriesValue == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.progressSeries.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10);
                }
        }
    }
}
