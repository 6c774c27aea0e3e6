/*
 * Drives the live TV (variant 0) and series (any other variant) loads of OneUIActivity. onStart
 * shows progress, makes that section's views visible, zeroes its counter and bar, and posts a task
 * on its handler after 20 ms. onEnd does nothing while the activity is finishing; otherwise it
 * dismisses progress and either records the section's date and posts a OneUiProgressRunnable after
 * 10 ms, or clears the date, hides the bar and shows an error toast.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.room.k;

import callbacks.LoadCallback2;

import oblenia.player.R;
import oblenia.player.activity.ui.OneUIActivity;

import storage.DateStateStore;

public final class LiveOrSeriesCallback implements LoadCallback2 {
    public final OneUIActivity activity;
    /**
     * 0 selects live TV with date key "date_tv"; any other value selects series with
     * "date_series".
     */
    public final int variant;

    public LiveOrSeriesCallback(OneUIActivity oneUIActivity, int i) {
        this.variant = i;
        this.activity = oneUIActivity;
    }

    @Override // callbacks.LoadCallback2
    public final void onStart() {
        switch (this.variant) {
            case 0:
                OneUIActivity oneUIActivity = this.activity;
                OneUIActivity.showProgress(oneUIActivity);
                // The live, EPG, catch-up and multiple-screen views are all shown for the single
                // live load.
                oneUIActivity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                oneUIActivity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                oneUIActivity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                oneUIActivity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                oneUIActivity.liveProgress.setVisibility(View.VISIBLE);
                // Counter and bar restart at 0, so a repeated load does not continue from the
                // previous value.
                oneUIActivity.liveProgressCount = 0;
                oneUIActivity.liveProgress.setProgress(0);
                oneUIActivity.liveHandler.postDelayed(new k(this, 24), 20L);
                return;
            default:
                OneUIActivity oneUIActivity2 = this.activity;
                OneUIActivity.showProgress(oneUIActivity2);
                oneUIActivity2.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                oneUIActivity2.serialsProgressBar.setVisibility(View.VISIBLE);
                oneUIActivity2.serialsProgressCount = 0;
                oneUIActivity2.serialsProgressBar.setProgress(0);
                oneUIActivity2.serialsHandler.postDelayed(new k(this, 25), 20L);
                return;
        }
    }

    @Override // callbacks.LoadCallback2
    public final void onEnd(String str, String str2) {
        switch (this.variant) {
            case 0:
                OneUIActivity oneUIActivity = this.activity;
                if (!oneUIActivity.isFinishing()) {
                    int i = OneUIActivity.staticMarker;
                    oneUIActivity.dismissProgress();
                    // On success the live bar is first set to the current counter; the series
                    // branch posts its runnable without this step.
                    if (str.equals("1")) {
                        oneUIActivity.liveProgress.setProgress(oneUIActivity.liveProgressCount);
                        // Runnable variant 1 serves live TV and variant 4 serves series, both
                        // posted 10 ms later on the section's handler.
                        oneUIActivity.liveHandler.postDelayed(new OneUiProgressRunnable(oneUIActivity, 1), 10L);
                        oneUIActivity.prefs.saveDate("date_tv");
                        // The label is refreshed from DateStateStore with FALSE after saving and
                        // with TRUE after clearing in the failure path.
                        oneUIActivity.updateDateLabel(DateStateStore.getState(oneUIActivity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(oneUIActivity, oneUIActivity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    oneUIActivity.prefs.clearDate("date_tv");
                    oneUIActivity.updateDateLabel(DateStateStore.getState(oneUIActivity.prefs, "date_tv"), "date_tv", Boolean.TRUE);
                    oneUIActivity.liveProgress.setVisibility(View.GONE);
                    // Status "3" shows the str2 message through Toasty; any other non-"1" status
                    // falls back to the not-connected string.
                    if (str.equals("3")) {
                        Toasty.makeText(oneUIActivity, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(oneUIActivity, oneUIActivity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            default:
                OneUIActivity oneUIActivity2 = this.activity;
                // Same flow as the live branch, using the series handler, series bar and
                // "date_series" key.
                if (!oneUIActivity2.isFinishing()) {
                    int i2 = OneUIActivity.staticMarker;
                    oneUIActivity2.dismissProgress();
                    if (str.equals("1")) {
                        oneUIActivity2.serialsHandler.postDelayed(new OneUiProgressRunnable(oneUIActivity2, 4), 10L);
                        oneUIActivity2.prefs.saveDate("date_series");
                        oneUIActivity2.updateDateLabel(DateStateStore.getState(oneUIActivity2.prefs, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(oneUIActivity2, oneUIActivity2.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    oneUIActivity2.prefs.clearDate("date_series");
                    oneUIActivity2.updateDateLabel(DateStateStore.getState(oneUIActivity2.prefs, "date_series"), "date_series", Boolean.TRUE);
                    // The hidden bar stays hidden until the next onStart makes it visible again.
                    oneUIActivity2.serialsProgressBar.setVisibility(View.GONE);
                    if (str.equals("3")) {
                        Toasty.makeText(oneUIActivity2, Boolean.TRUE, str2, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        Toast.makeText(oneUIActivity2, oneUIActivity2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
        }
    }
}
