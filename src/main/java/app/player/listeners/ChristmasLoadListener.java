/*
 * Reacts to the start and end of a load on a ChristmasActivity, driving either the live section
 * (mode 0) or the serials section (any other mode). onStart shows the progress dialog, reveals the
 * section's placeholder views, zeroes the section's progress counter and bar, and posts a runnable
 * on the section's handler. onEnd dismisses the dialog, then either hands the bar to a
 * ChristmasProgressRunnable and refreshes the stored date, or clears the date and hides the bar.
 * The counter, bar, handler and date preference all live on the activity and are shared with those
 * runnables, so onStart is expected to run before onEnd.
 */
package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import storage.DateStateStore;
import callbacks.LoadCallback2;

import oblenia.player.R;
import oblenia.player.activity.ui.ChristmasActivity;

public final class ChristmasLoadListener implements LoadCallback2 {

    /**
     * 0 selects the live section in both callbacks; every other value takes the serials branch.
     */
    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasLoadListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (mode) {
            case 0: {
                ChristmasActivity activity = this.activity;
                ChristmasActivity.showProgress(activity);
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
                activity.liveProgress.setVisibility(View.VISIBLE);
                // The counter is zeroed before the bar, so for this load it starts from 0 rather
                // than from an earlier load's final value.
                activity.liveProgressCount = 0;
                activity.liveProgress.setProgress(0);
                // A runnable is posted on liveHandler 20 ms later; onEnd posts its progress
                // runnable to this same handler.
                activity.liveHandler.postDelayed(new androidx.room.k(this, 12), 20);
                return;
            }
            default: {
                ChristmasActivity activity2 = this.activity;
                ChristmasActivity.showProgress(activity2);
                activity2.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
                activity2.serialsProgress.setVisibility(View.VISIBLE);
                activity2.serialsProgressCount = 0;
                activity2.serialsProgress.setProgress(0);
                activity2.serialsHandler.postDelayed(new androidx.room.k(this, 13), 20);
            }
        }
    }

    @Override
    public final void onEnd(String result, String message) {
        switch (mode) {
            case 0: {
                ChristmasActivity activity = this.activity;
                // A finishing activity gets no UI updates at all, so the dialog is left as it is.
                // result must not be null, because equals is called on it.
                if (!activity.isFinishing()) {
                    ChristmasActivity.dismissProgress(activity);
                    // "1" means success: the bar is synced to the counter, the same handler
                    // continues it 10 ms later, and the tv date is reset and shown with the FALSE
                    // flag.
                    if (result.equals("1")) {
                        activity.liveProgress.setProgress(activity.liveProgressCount);
                        activity.liveHandler.postDelayed(new ChristmasProgressRunnable(activity, 1), 10);
                        activity.prefs.resetDate("date_tv");
                        activity.updateDateLabel(DateStateStore.getDateFlag(activity.prefs, "date_tv"), "date_tv", Boolean.FALSE);
                        Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_tv");
                        activity.updateDateLabel(DateStateStore.getDateFlag(activity.prefs, "date_tv"), "date_tv", Boolean.TRUE);
                        activity.liveProgress.setVisibility(View.GONE);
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
                ChristmasActivity activity2 = this.activity;
                if (!activity2.isFinishing()) {
                    ChristmasActivity.dismissProgress(activity2);
                    if (result.equals("1")) {
                        // The serials branch does not sync the bar before posting, so the bar
                        // keeps its current value until the runnable moves it.
                        activity2.serialsHandler.postDelayed(new ChristmasProgressRunnable(activity2, 4), 10);
                        activity2.prefs.resetDate("date_series");
                        activity2.updateDateLabel(DateStateStore.getDateFlag(activity2.prefs, "date_series"), "date_series", Boolean.FALSE);
                        Toast.makeText(activity2, activity2.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity2.prefs.removeDate("date_series");
                        activity2.updateDateLabel(DateStateStore.getDateFlag(activity2.prefs, "date_series"), "date_series", Boolean.TRUE);
                        activity2.serialsProgress.setVisibility(View.GONE);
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
