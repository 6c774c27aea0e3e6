package listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.room.k;

import callbacks.LoadCallback2;
import oblenia.player.R;
import oblenia.player.activity.ui.MovieUiActivity;
import storage.DateStateStore;

/**
 * MovieUiActivity's live (variant 0) and series (any other) loads: the bar moves while loading
 * (androidx.room.k kinds 22/23), and this runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class MovieUiListener implements LoadCallback2, Runnable {
    public final MovieUiActivity activity;
    public final int variant;

    public MovieUiListener(MovieUiActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        MovieUiActivity.showProgress(activity);
        if (variant == 0) {
            activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            activity.liveProgress.setVisibility(View.VISIBLE);
            activity.liveProgressCount = 0;
            activity.liveProgress.setProgress(0);
            activity.liveHandler.postDelayed(new k(this, 22), 20);
        } else {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.serialsProgress.setVisibility(View.VISIBLE);
            activity.serialsProgressCount = 0;
            activity.serialsProgress.setProgress(0);
            activity.serialsHandler.postDelayed(new k(this, 23), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        MovieUiActivity.dismissProgress(activity);
        if (variant == 0) {
            if (result.equals("1")) {
                activity.liveHandler.postDelayed(this, 10);
                activity.sharedPref.saveDate("date_tv");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.sharedPref.removeDate("date_tv");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
                activity.liveProgress.setVisibility(View.GONE);
                if (result.equals("3")) {
                    Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (result.equals("1")) {
                activity.serialsHandler.postDelayed(this, 10);
                activity.sharedPref.saveDate("date_series");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.sharedPref.removeDate("date_series");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_series"), "date_series", true);
                activity.serialsProgress.setVisibility(View.GONE);
                if (result.equals("3")) {
                    Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        if (variant == 0) {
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
        } else {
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
