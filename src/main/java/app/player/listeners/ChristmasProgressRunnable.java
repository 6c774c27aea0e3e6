/*
 * Animates one of the Christmas screen's three load bars by reposting itself on that bar's
 * handler. On each run, while the counter is below 100, it adds one, shows the new value, hides
 * the section overlays and the bar at 99, and posts itself again after 10 ms. The run that finds
 * the counter at 100 does nothing, which ends the chain. The counters, bars and handlers all live
 * on the activity, so a new runnable continues from whatever count is already stored there.
 */
package app.player.listeners;

import android.view.View;

import oblenia.player.R;
import oblenia.player.activity.ui.ChristmasActivity;

import storage.DateStateStore;

/**
 * Steps a Christmas progress bar by one every 10 ms up to 100. Mode 0 is movies, 1 and 2 are
 * live, and 3 and any other value are series. Modes 2 and 3 follow a reload requested before the
 * screen opened, so they also save the date and refresh its label.
 */
public final class ChristmasProgressRunnable implements Runnable {

    public final ChristmasActivity activity;
    public final int mode;

    public ChristmasProgressRunnable(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Arrow cases do not fall through, so modes 1 and 2 run only the live branch and never
        // reach the series branch.
        switch (mode) {
            case 0 -> {
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    // Starting from 0, the 99th run hides the views, the 100th run reaches 100,
                    // and the 101st run stops the chain. That is at least about one second of 10
                    // ms steps.
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
            }
            case 1, 2 -> {
                if (activity.liveProgressCount < 100) {
                    activity.liveProgressCount++;
                    activity.liveProgress.setProgress(activity.liveProgressCount);
                    if (activity.liveProgressCount == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgress.setVisibility(View.GONE);
                    }
                    // The date is saved and its label refreshed on every step of the bar, because
                    // this check sits inside the per-step block rather than at the end.
                    if (mode == 2) {
                        activity.prefs.saveDate("date_tv");
                        activity.updateDateLabel(DateStateStore.getState(activity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                    }
                    // The repost also happens after the step that reaches 100, so one final run
                    // finds the counter at 100 and stops.
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            default -> {
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    // Mode 3 records date_series on every step, just as mode 2 records date_tv.
                    // Mode 0 and any other series mode leave the stored date untouched.
                    if (mode == 3) {
                        activity.prefs.saveDate("date_series");
                        activity.updateDateLabel(DateStateStore.getState(activity.prefs, "date_series"), "date_series", Boolean.FALSE);
                    }
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
