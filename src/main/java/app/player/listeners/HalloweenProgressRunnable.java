/*
 * Advances one of a HalloweenActivity's loading counters by one per run and reposts itself every
 * 10 ms until the counter reaches 100. Once the counter hits 99 it hides that section's overlay
 * views and bar. Mode 0 drives movies, modes 1 and 2 live TV, and mode 3 and any other mode
 * series. Modes 2 and 3 also save the section's date and refresh its date view on every tick.
 */
package app.player.listeners;

import android.view.View;

import oblenia.player.R;
import oblenia.player.activity.ui.HalloweenActivity;

import storage.DateStateStore;

public final class HalloweenProgressRunnable implements Runnable {

    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenProgressRunnable(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // Starting from 0 this takes 100 counting runs, about one second. At 98 a run
                // raises the counter to 99 and hides the views, the next raises it to 100 and
                // reposts once more, and that last run stops because 100 is not below 100.
                if (activity.movieProgressCount < 100) {
                    activity.movieProgressCount++;
                    activity.movieProgress.setProgress(activity.movieProgressCount);
                    // Views are hidden only on the exact value 99, so a counter that starts at 99
                    // or above never hides them.
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    activity.movieHandler.postDelayed(this, 10);
                }
            }
            case 1 -> {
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
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 2 -> {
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
                    // Saving and redrawing happen inside the loop, so they repeat on every tick
                    // until the counter reaches 100.
                    activity.prefs.saveDate("date_tv");
                    activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
            }
            case 3 -> {
                if (activity.serialsProgressCount < 100) {
                    activity.serialsProgressCount++;
                    activity.serialsProgress.setProgress(activity.serialsProgressCount);
                    if (activity.serialsProgressCount == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.serialsProgress.setVisibility(View.GONE);
                    }
                    activity.prefs.saveDate("date_series");
                    activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_series"), "date_series", false);
                    activity.serialsHandler.postDelayed(this, 10);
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
                    activity.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
