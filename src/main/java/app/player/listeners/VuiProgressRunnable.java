/*
 * Animates one of a VUIActivity's section progress bars by reposting itself, with each run moving
 * a counter held on the activity up by one. Mode 0 (movies), modes 1 and 2 (live), and mode 3 plus
 * the default (serials) differ in counter, bar, views and handler. Modes 2 and 3 also reset the
 * section's stored date and redraw its view on each run. VuiLoadListener starts modes 1 and 4
 * after a successful load, and the counters it zeroes in onStart are the ones read here.
 */
package app.player.listeners;

import android.view.View;

import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.VUIActivity;

public final class VuiProgressRunnable implements Runnable {

    /**
     * 0 is movies, 1 and 2 are live, and 3 or any other value is serials; the 4 passed by
     * VuiLoadListener takes the default.
     */
    public final int mode;
    public final VUIActivity activity;

    public VuiProgressRunnable(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // advances the progress bar one step every 10 ms until it reaches 100
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                VUIActivity activity = this.activity;
                int progress = activity.movieProgress;
                // From 0: run 99 sets the counter to 99 and hides the movie views, run 100 fills
                // the bar to 100 and reposts, and run 101 returns without reposting. A counter
                // starting at 99 or higher skips the hiding step.
                if (progress < 100) {
                    progress++;
                    activity.movieProgress = progress;
                    activity.movieProgressBar.setProgress(progress);
                    if (activity.movieProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // The movie counter and bar are driven through tvHandler, not a movie-specific
                    // handler.
                    activity.tvHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 1: {
                VUIActivity activity2 = this.activity;
                int progress2 = activity2.liveProgress;
                if (progress2 < 100) {
                    progress2++;
                    activity2.liveProgress = progress2;
                    activity2.liveProgressBar.setProgress(progress2);
                    if (activity2.liveProgress == 99) {
                        activity2.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity2.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Reposting this instance on liveHandler continues the loop, which stops only
                    // once liveProgress reaches 100.
                    activity2.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 2: {
                VUIActivity activity3 = this.activity;
                int progress3 = activity3.liveProgress;
                if (progress3 < 100) {
                    progress3++;
                    activity3.liveProgress = progress3;
                    activity3.liveProgressBar.setProgress(progress3);
                    if (activity3.liveProgress == 99) {
                        activity3.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity3.liveProgressBar.setVisibility(View.GONE);
                    }
                    // Mode 2 repeats mode 1's stepping but resets the tv date and redraws its view
                    // with the FALSE flag on every run.
                    activity3.preferences.resetDate("date_tv");
                    activity3.updateDateView(DateStateStore.getDateFlag(activity3.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                    activity3.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 3: {
                VUIActivity activity4 = this.activity;
                int progress4 = activity4.serialsProgress;
                if (progress4 < 100) {
                    progress4++;
                    activity4.serialsProgress = progress4;
                    activity4.serialsProgressBar.setProgress(progress4);
                    if (activity4.serialsProgress == 99) {
                        activity4.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity4.serialsProgressBar.setVisibility(View.GONE);
                    }
                    // Serials stepping, with the series date reset and relabelled on each run.
                    activity4.preferences.resetDate("date_series");
                    activity4.updateDateView(DateStateStore.getDateFlag(activity4.preferences, "date_series"), "date_series", Boolean.FALSE);
                    activity4.serialsHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            default: {
                VUIActivity activity5 = this.activity;
                int progress5 = activity5.serialsProgress;
                if (progress5 < 100) {
                    progress5++;
                    activity5.serialsProgress = progress5;
                    activity5.serialsProgressBar.setProgress(progress5);
                    // The default hides the serials views at 99 and touches no date.
                    if (activity5.serialsProgress == 99) {
                        activity5.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity5.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity5.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
