/*
 * Drives the load progress animations on the Ramadan screen by reposting itself every 10 ms. The
 * kind picks the bar: 0 movies, 1 and 2 live TV, 3 and any other value series. Each run adds one
 * to the activity's counter for that bar and shows it, hides the bar and its section views when
 * the counter hits 99, and reposts until the counter reaches 100. Kinds 2 and 3 also save the
 * section's date and refresh its view on each tick.
 */
package app.player.listeners;

import android.view.View;

import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.RamadanActivity;

public final class ProgressRunnable implements Runnable {

    public final int kind;
    public final RamadanActivity activity;

    public ProgressRunnable(RamadanActivity ramadanActivity, int i) {
        super();
        this.kind = i;
        this.activity = ramadanActivity;
    }

    @Override
    public final void run() {
        final RamadanActivity ramadanActivity = this.activity;
        // Each case ends in break or return, so no case falls into the next even though default
        // sits between cases.
        switch (kind) {
            case 3:
                int count = ramadanActivity.seriesProgressCount;
                // Worked case: from a count of 0, runs 1 to 99 raise it to 99 and hide the views,
                // run 100 sets 100 on the hidden bar and reposts once more, and run 101 sees 100
                // and stops, about a second in all. A counter already at 100 stops the chain at
                // once, so it must be reset before a new animation.
                if (count < 100) {
                    count++;
                    ramadanActivity.seriesProgressCount = count;
                    ramadanActivity.seriesProgress.setProgress(count);
                    if (ramadanActivity.seriesProgressCount == 99) {
                        ramadanActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        ramadanActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    // The date is saved and its view refreshed on every tick, not only at the end,
                    // so it is written about 100 times per animation.
                    ramadanActivity.prefs.saveDate("date_series");
                    ramadanActivity.updateDateView(DateStateStore.getDateState(ramadanActivity.prefs, "date_series"), "date_series", false);
                    // Reposting this same instance keeps one chain per start; the counter lives in
                    // the activity, so two chains on one bar would both advance it.
                    ramadanActivity.seriesHandler.postDelayed(this, 10);
                    break;
                } else {
                    return;
                }
            // Default uses the series counter, bar and handler like kind 3 but leaves the date
            // alone.
            default:
                int count2 = ramadanActivity.seriesProgressCount;
                if (count2 < 100) {
                    count2++;
                    ramadanActivity.seriesProgressCount = count2;
                    ramadanActivity.seriesProgress.setProgress(count2);
                    if (ramadanActivity.seriesProgressCount == 99) {
                        ramadanActivity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                        ramadanActivity.seriesProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.seriesHandler.postDelayed(this, 10);
                    break;
                } else {
                    return;
                }
            case 2:
                int count3 = ramadanActivity.liveProgressCount;
                if (count3 < 100) {
                    count3++;
                    ramadanActivity.liveProgressCount = count3;
                    ramadanActivity.liveProgress.setProgress(count3);
                    if (ramadanActivity.liveProgressCount == 99) {
                        // At 99 the four live TV section views are hidden along with the bar.
                        ramadanActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        ramadanActivity.liveProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.prefs.saveDate("date_tv");
                    ramadanActivity.updateDateView(DateStateStore.getDateState(ramadanActivity.prefs, "date_tv"), "date_tv", false);
                    ramadanActivity.liveHandler.postDelayed(this, 10);
                    break;
                } else {
                    return;
                }
            case 1:
                int count4 = ramadanActivity.liveProgressCount;
                if (count4 < 100) {
                    count4++;
                    ramadanActivity.liveProgressCount = count4;
                    ramadanActivity.liveProgress.setProgress(count4);
                    if (ramadanActivity.liveProgressCount == 99) {
                        ramadanActivity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                        ramadanActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                        ramadanActivity.liveProgress.setVisibility(View.GONE);
                    }
                    ramadanActivity.liveHandler.postDelayed(this, 10);
                    break;
                } else {
                    return;
                }
            // Movies use their own counter, movieProgressBar and movieHandler, and no date is
            // saved.
            case 0:
                int count5 = ramadanActivity.movieProgressCount;
                if (count5 < 100) {
                    count5++;
                    ramadanActivity.movieProgressCount = count5;
                    ramadanActivity.movieProgressBar.setProgress(count5);
                    if (ramadanActivity.movieProgressCount == 99) {
                        ramadanActivity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                        ramadanActivity.movieProgressBar.setVisibility(View.GONE);
                    }
                    ramadanActivity.movieHandler.postDelayed(this, 10);
                    break;
                } else {
                    return;
                }
        }
    }
}
