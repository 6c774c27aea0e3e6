/*
 * Reacts to the start and end of a load on a HalloweenActivity, for live TV in mode 0 and for
 * series in any other mode. onStart shows the progress dialog, reveals that section's overlay
 * views and bar, resets its counter to zero and schedules a task on the section's handler 20 ms
 * later. onEnd runs only if the activity is not finishing and dismisses the dialog. On success it
 * saves the section's date and hands the bar to a HalloweenProgressRunnable to finish. On failure
 * it removes the date, hides the bar and shows an error toast.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;

import oblenia.player.R;
import oblenia.player.activity.ui.HalloweenActivity;

import storage.DateStateStore;

public final class HalloweenLoadListener implements LoadCallback2 {

    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenLoadListener(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0 -> {
                HalloweenActivity.showProgress(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // Counter and bar are reset together, so the bar starts from zero even when an
                // earlier load left the counter at 100.
                activity.liveProgressCount = 0;
                activity.liveProgress.setProgress(0);
                // Schedules an androidx.room.k built with this listener and 18 on the live
                // handler.
                activity.liveHandler.postDelayed(new androidx.room.k(this, 18), 20L);
            }
            default -> {
                HalloweenActivity.showProgress(activity);
                activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity.serialsProgress.setVisibility(View.VISIBLE);
                activity.serialsProgressCount = 0;
                activity.serialsProgress.setProgress(0);
                activity.serialsHandler.postDelayed(new androidx.room.k(this, 19), 20L);
            }
        }
    }

    @Override
    public final void onEnd(String success, String msg) {
        switch (mode) {
            case 0 -> {
                // Nothing runs once the activity is finishing, so no dialog, preference or view is
                // touched while it closes.
                if (!activity.isFinishing()) {
                    HalloweenActivity.dismissProgress(activity);
                    // success is compared as text. "1" means the item was added, "3" shows the msg
                    // text, and any other value shows the generic not-connected message.
                    if (success.equals("1")) {
                        activity.liveProgress.setProgress(activity.liveProgressCount);
                        // HalloweenProgressRunnable mode 1 keeps counting from whatever value the
                        // counter holds, every 10 ms up to 100, and hides the live views at 99.
                        activity.liveHandler.postDelayed(new HalloweenProgressRunnable(activity, 1), 10);
                        activity.prefs.saveDate("date_tv");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the stored date is removed before the view is refreshed, so
                        // the date view is drawn from the cleared state.
                        activity.prefs.removeDate("date_tv");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_tv"), "date_tv", true);
                        activity.liveProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
            default -> {
                if (!activity.isFinishing()) {
                    HalloweenActivity.dismissProgress(activity);
                    if (success.equals("1")) {
                        // Mode 4 runs the series bar on to 100 and hides it at 99. Unlike the live
                        // branch, the bar is not first set to the counter.
                        activity.serialsHandler.postDelayed(new HalloweenProgressRunnable(activity, 4), 10);
                        activity.prefs.saveDate("date_series");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateDateView(DateStateStore.getDateState(activity.prefs, "date_series"), "date_series", true);
                        activity.serialsProgress.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }
}
