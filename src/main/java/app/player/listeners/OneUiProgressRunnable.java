/*
 * Animates one of a OneUIActivity's section progress bars by reposting itself on the section's
 * handler, moving a counter stored on the activity up by one per run. Mode 0 (movies,
 * movieHandler), modes 1 and 2 (live, liveHandler), and mode 3 plus the default (serials,
 * serialsHandler) differ only in which counter, bar, views and handler they use. Modes 2 and 3
 * also refresh the stored date on each run. Because the counter lives on the activity, whoever
 * zeroes it restarts the animation, and a counter already at 100 or more makes run do nothing and
 * stop.
 */
package app.player.listeners;

import android.view.View;

import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.OneUIActivity;

public final class OneUiProgressRunnable implements Runnable {

    /**
     * 0 is movies, 1 and 2 are live TV, and 3 or any other value is serials.
     */
    public final int mode;
    public final OneUIActivity activity;

    public OneUiProgressRunnable(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // advances the progress bar one step every 10 ms until it reaches 100
    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                OneUIActivity activity = this.activity;
                int progress = activity.movieProgressCount;
                // Worked example from 0: after 99 runs the counter is 99 and the movie views are
                // hidden. Run 100 sets the bar to 100 and reposts once more, and run 101 sees 100
                // and stops without reposting. The views are therefore hidden one step before the
                // bar is full.
                if (progress < 100) {
                    progress++;
                    activity.movieProgressCount = progress;
                    activity.movieProgress.setProgress(progress);
                    // Hiding checks for exactly 99, so a counter that starts at 99 or above never
                    // hides the views.
                    if (activity.movieProgressCount == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgress.setVisibility(View.GONE);
                    }
                    // Reposting the same instance keeps the mode and activity for the next step;
                    // the loop ends only through the < 100 check.
                    activity.movieHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            case 1: {
                OneUIActivity activity2 = this.activity;
                int progress2 = activity2.liveProgressCount;
                if (progress2 < 100) {
                    progress2++;
                    activity2.liveProgressCount = progress2;
                    activity2.liveProgress.setProgress(progress2);
                    if (activity2.liveProgressCount == 99) {
                        activity2.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity2.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity2.liveProgress.setVisibility(View.GONE);
                    }
                    activity2.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            // Like mode 1, except the stored tv date is reset and its label redrawn with the FALSE
            // flag on every run, about a hundred times per fill from 0.
            case 2: {
                OneUIActivity activity3 = this.activity;
                int progress3 = activity3.liveProgressCount;
                if (progress3 < 100) {
                    progress3++;
                    activity3.liveProgressCount = progress3;
                    activity3.liveProgress.setProgress(progress3);
                    if (activity3.liveProgressCount == 99) {
                        activity3.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity3.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity3.liveProgress.setVisibility(View.GONE);
                    }
                    activity3.prefs.resetDate("date_tv");
                    activity3.updateDateLabel(DateStateStore.getDateFlag(activity3.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                    activity3.liveHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            // Serials counterpart of mode 2: the same stepping on serialsProgressBar, with the
            // series date reset and relabelled on each run.
            case 3: {
                OneUIActivity activity4 = this.activity;
                int progress4 = activity4.serialsProgressCount;
                if (progress4 < 100) {
                    progress4++;
                    activity4.serialsProgressCount = progress4;
                    activity4.serialsProgressBar.setProgress(progress4);
                    if (activity4.serialsProgressCount == 99) {
                        activity4.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity4.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity4.prefs.resetDate("date_series");
                    activity4.updateDateLabel(DateStateStore.getDateFlag(activity4.prefs, "date_series"), "date_series", Boolean.FALSE);
                    activity4.serialsHandler.postDelayed(this, 10);
                    return;
                }
                return;
            }
            // Serials stepping without any date update.
            default: {
                OneUIActivity activity5 = this.activity;
                int progress5 = activity5.serialsProgressCount;
                if (progress5 < 100) {
                    progress5++;
                    activity5.serialsProgressCount = progress5;
                    activity5.serialsProgressBar.setProgress(progress5);
                    if (activity5.serialsProgressCount == 99) {
                        activity5.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity5.serialsProgressBar.setVisibility(View.GONE);
                    }
                    activity5.serialsHandler.postDelayed(this, 10);
                }
            }
        }
    }
}
