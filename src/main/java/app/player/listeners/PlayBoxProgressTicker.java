/*
 * Animates the PlayBox loading bars. Each run advances one of the activity's progress counters by
 * 1 and re-posts itself on the matching handler after 10 ms, so a counter going from 0 to 100
 * takes 100 ticks, about one second plus scheduling delay. The counters, bars and handlers live on
 * PlayBoxActivity and are shared: actions 1 and 2 both drive liveProgress, and actions 3 and
 * default both drive seriesProgress. The sync variants also store and re-apply the section's date
 * on every tick.
 */
package app.player.listeners;

import android.view.View;

import oblenia.player.R;
import oblenia.player.activity.ui.PlayBoxActivity;
import storage.DateStateStore;

public final class PlayBoxProgressTicker implements Runnable {

    public final int action;
    public final PlayBoxActivity activity;

    public PlayBoxProgressTicker(PlayBoxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayBoxActivity activity = this.activity;
        switch (action) {
            case 0: // movies
                // Trace from 0: the run that moves the counter to 99 hides the overlay and bar,
                // one more run sets 100 while they are hidden, and the next run fails this check
                // and ends the chain. A counter that starts at 99 or more never hides anything.
                if (activity.movieProgress < 100) {
                    activity.movieProgress += 1;
                    activity.movieProgressBar.setProgress(activity.movieProgress);
                    if (activity.movieProgress == 99) {
                        activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        activity.movieProgressBar.setVisibility(View.GONE);
                    }
                    // Re-posting this same instance is what lets the activity cancel the loop by
                    // calling removeCallbacks on it.
                    activity.movieHandler.postDelayed(this, 10);
                }
                return;
            case 1: // live_tv
                if (activity.liveProgress < 100) {
                    // Two tickers running on liveProgress at once would each increment it, so the
                    // bar would advance twice per 10 ms.
                    activity.liveProgress += 1;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        // Reaching 99 on the live counter hides the live TV, EPG, catch-up and
                        // multiple-screen overlays together.
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    activity.liveHandler.postDelayed(this, 10);
                }
                return;
            case 2: // sync_live
                if (activity.liveProgress < 100) {
                    activity.liveProgress += 1;
                    activity.liveProgressBar.setProgress(activity.liveProgress);
                    if (activity.liveProgress == 99) {
                        activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                    }
                    // On every tick "date_tv" is saved, reloaded and passed to updateDate. This
                    // repeats up to 100 times per run.
                    activity.store.saveDate("date_tv");
                    activity.updateDate(DateStateStore.loadDate(activity.store, "date_tv"), "date_tv", false);
                    activity.liveHandler.postDelayed(this, 10);
                }
                return;
            case 3: // sync_series
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    // Series does the same per-tick save, reload and update on "date_series".
                    activity.store.saveDate("date_series");
                    activity.updateDate(DateStateStore.loadDate(activity.store, "date_series"), "date_series", false);
                    activity.seriesHandler.postDelayed(this, 10);
                }
                return;
            default: // series
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress += 1;
                    activity.seriesProgressBar.setProgress(activity.seriesProgress);
                    // Action 4, and any other number not listed, lands in this plain series
                    // branch.
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        activity.seriesProgressBar.setVisibility(View.GONE);
                    }
                    activity.seriesHandler.postDelayed(this, 10);
                }
        }
    }
}
