package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;
import oblenia.player.R;
import oblenia.player.activity.ui.SportsActivity;
import storage.DateStateStore;

/**
 * SportsActivity's live load: the bar moves while loading (DispatchRunnable kind 4), and this
 * runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class PlayerRetryRunnable implements LoadCallback2, Runnable {
    public final SportsActivity activity;

    public PlayerRetryRunnable(SportsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        SportsActivity.showProgress(activity);
        activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
        activity.liveProgressBar.setVisibility(View.VISIBLE);
        activity.liveProgressCount = 0;
        activity.liveProgressBar.setProgress(0);
        activity.liveHandler.postDelayed(new DispatchRunnable(this, 4), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        SportsActivity.dismissProgress(activity);
        if (result.equals("1")) {
            activity.liveHandler.postDelayed(this, 10);
            activity.sharedPref.saveDate("date_tv");
            activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.sharedPref.removeDate("date_tv");
            activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
            activity.liveProgressBar.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        if (activity.liveProgressCount < 100) {
            activity.liveProgressCount++;
            activity.liveProgressBar.setProgress(activity.liveProgressCount);
            if (activity.liveProgressCount == 99) {
                activity.findViewById(R.id.vw_live_tv).setVisibility(View.GONE);
                activity.findViewById(R.id.vw_live_epg).setVisibility(View.GONE);
                activity.findViewById(R.id.vw_catch_up).setVisibility(View.GONE);
                activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.GONE);
                activity.liveProgressBar.setVisibility(View.GONE);
            }
            activity.liveHandler.postDelayed(this, 10);
        }
    }
}
