/*
 * Drives the loading UI around a content download for a BlackPantherActivity: index 0 handles live
 * TV and any other index handles series. onStart shows the loading overlay, reveals the section
 * views and resets that section's progress value and bar to zero. It then posts a task on the
 * section's handler 20 ms later. onEnd hides the overlay and takes one of two paths. On success it
 * records the load date and schedules a BlackPantherProgressTask. On failure it clears the date,
 * hides the progress bar and shows an error. The activity's progress fields and handlers are
 * shared state, reset in onStart and read in onEnd.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;
import storage.DateStateStore;

import oblenia.player.R;
import oblenia.player.activity.ui.BlackPantherActivity;

public final class BlackPantherCallbacks implements LoadCallback2 {
    public final int index;
    public final BlackPantherActivity activity;

    public BlackPantherCallbacks(BlackPantherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Every non-zero index takes the series path.
        switch (index) {
            case 0:
                BlackPantherActivity.showLoading(activity);
                // Live loading unhides the EPG, catch-up and multi-screen views alongside the live
                // TV one.
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.progressLive.setVisibility(View.VISIBLE);
                // Both the stored value and the bar are zeroed, so a repeated load starts from an
                // empty bar rather than the previous run's value.
                activity.progressLiveValue = 0;
                activity.progressLive.setProgress(0);
                activity.liveHandler.postDelayed(new androidx.room.k(this, 9), 20);
                break;
            default:
                BlackPantherActivity.showLoading(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.progressSeries.setVisibility(View.VISIBLE);
                activity.progressSeriesValue = 0;
                activity.progressSeries.setProgress(0);
                activity.seriesHandler.postDelayed(new androidx.room.k(this, 10), 20);
                break;
        }
    }

    @Override
    public void onEnd(String result, String message) {
        switch (index) {
            case 0:
                // Nothing here runs once the activity is finishing, so no views are updated and no
                // toasts are shown while it is going away.
                if (!activity.isFinishing()) {
                    BlackPantherActivity.hideLoading(activity);
                    // Result "1" counts as success: the bar is set to the last stored progress
                    // value, then a BlackPantherProgressTask with index 0 is posted 10 ms later.
                    if (result.equals("1")) {
                        activity.progressLive.setProgress(activity.progressLiveValue);
                        activity.liveHandler.postDelayed(new BlackPantherProgressTask(activity, 0), 10);
                        // The date is saved before updateStatus so DateStateStore reads back the
                        // new state; the last argument is false on success and true on failure.
                        activity.sharedPref.setDate("date_tv");
                        activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the stored date is removed, so the click and long-click
                        // listeners see an empty date for this key.
                        activity.sharedPref.removeDate("date_tv");
                        activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_tv"), "date_tv", true);
                        activity.progressLive.setVisibility(View.GONE);
                        // Result "3" shows the server-supplied message through Toasty; any other
                        // failure code shows the generic not-connected string.
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    BlackPantherActivity.hideLoading(activity);
                    if (result.equals("1")) {
                        // Series success posts a BlackPantherProgressTask with index 3 after 10
                        // ms, then records date_series before updating the status view.
                        activity.seriesHandler.postDelayed(new BlackPantherProgressTask(activity, 3), 10);
                        activity.sharedPref.setDate("date_series");
                        activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.sharedPref.removeDate("date_series");
                        activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_series"), "date_series", true);
                        activity.progressSeries.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
        }
    }

}
