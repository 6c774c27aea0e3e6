/*
 * Reacts to the start and end of a load on a VUIActivity, for the live section (mode 0) or the
 * serials section (any other mode). onStart shows the dialog, reveals the section's placeholder
 * views, zeroes its counter and bar, and posts a DispatchRunnable on the section's handler 20 ms
 * later. Unless the activity is finishing, onEnd dismisses the dialog. On success it posts a
 * VuiProgressRunnable that carries the same counter on to 100 and hides the section; on failure it
 * clears the stored date and hides the bar. The counters and handlers live on the activity and are
 * shared with VuiProgressRunnable.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import storage.DateStateStore;
import callbacks.LoadCallback2;

import oblenia.player.R;
import oblenia.player.activity.ui.VUIActivity;

public final class VuiLoadListener implements LoadCallback2 {

    public final int mode;
    public final VUIActivity activity;

    public VuiLoadListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0: {
                VUIActivity activity = this.activity;
                VUIActivity.showDialog(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgressBar.setVisibility(View.VISIBLE);
                // Zeroing here means the runnable started in onEnd counts up from where this load
                // left the counter, not from an earlier load's 100.
                activity.liveProgress = 0;
                activity.liveProgressBar.setProgress(0);
                activity.liveHandler.postDelayed(new DispatchRunnable(this, 6), 20);
                return;
            }
            default: {
                VUIActivity activity2 = this.activity;
                VUIActivity.showDialog(activity2);
                activity2.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity2.serialsProgressBar.setVisibility(View.VISIBLE);
                activity2.serialsProgress = 0;
                activity2.serialsProgressBar.setProgress(0);
                activity2.serialsHandler.postDelayed(new DispatchRunnable(this, 7), 20);
            }
        }
    }

    @Override
    public final void onEnd(String result, String message) {
        switch (mode) {
            case 0: {
                VUIActivity activity = this.activity;
                // result is compared with equals, so it must not be null. A finishing activity
                // gets no updates, which leaves the dialog as it is.
                if (!activity.isFinishing()) {
                    VUIActivity.dismissDialog(activity);
                    if (result.equals("1")) {
                        activity.liveProgressBar.setProgress(activity.liveProgress);
                        // VuiProgressRunnable mode 1 steps liveProgress and liveProgressBar on
                        // liveHandler and hides the four live views when the counter reaches 99.
                        activity.liveHandler.postDelayed(new VuiProgressRunnable(activity, 1), 10);
                        // The tv date is reset and its view redrawn with the FALSE flag once here,
                        // whereas the runnable's mode 2 does it on every step.
                        activity.preferences.resetDate("date_tv");
                        activity.updateDateView(DateStateStore.getDateFlag(activity.preferences, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.preferences.removeDate("date_tv");
                        activity.updateDateView(DateStateStore.getDateFlag(activity.preferences, "date_tv"), "date_tv", Boolean.TRUE);
                        activity.liveProgressBar.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, Boolean.TRUE, message, Toast.LENGTH_SHORT);
                            return;
                        }
                        Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                VUIActivity activity2 = this.activity;
                if (!activity2.isFinishing()) {
                    VUIActivity.dismissDialog(activity2);
                    if (result.equals("1")) {
                        // Mode 4 reaches the runnable's default branch, which steps
                        // serialsProgress without touching the date; the date is reset once on the
                        // next line instead.
                        activity2.serialsHandler.postDelayed(new VuiProgressRunnable(activity2, 4), 10);
                        activity2.preferences.resetDate("date_series");
                        activity2.updateDateView(DateStateStore.getDateFlag(activity2.preferences, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(activity2, activity2.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity2.preferences.removeDate("date_series");
                        activity2.updateDateView(DateStateStore.getDateFlag(activity2.preferences, "date_series"), "date_series", Boolean.TRUE);
                        activity2.serialsProgressBar.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity2, Boolean.TRUE, message, Toast.LENGTH_SHORT);
                            return;
                        }
                        Toast.makeText(activity2, activity2.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
