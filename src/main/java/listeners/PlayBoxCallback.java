package listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.room.k;

import app.player.listeners.PlayBoxProgressTicker;
import callbacks.LoadCallback2;
import oblenia.player.R;
import oblenia.player.activity.ui.PlayBoxActivity;
import storage.DateStateStore;

/**
 * PlayBoxActivity's live (variant 0) and series (any other) loads: the bar moves while loading
 * (androidx.room.k kinds 27/28) and PlayBoxProgressTicker finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class PlayBoxCallback implements LoadCallback2 {
    public final PlayBoxActivity activity;
    public final int variant;

    public PlayBoxCallback(PlayBoxActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        PlayBoxActivity.showProgress(activity);
        if (variant == 0) {
            activity.findViewById(R.id.vw_live_tv).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_live_epg).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_catch_up).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.vw_multiple_screen).setVisibility(View.VISIBLE);
            activity.liveProgressBar.setVisibility(View.VISIBLE);
            activity.liveProgress = 0;
            activity.liveProgressBar.setProgress(0);
            activity.liveHandler.postDelayed(new k(this, 27), 20);
        } else {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.seriesProgressBar.setVisibility(View.VISIBLE);
            activity.seriesProgress = 0;
            activity.seriesProgressBar.setProgress(0);
            activity.seriesHandler.postDelayed(new k(this, 28), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        PlayBoxActivity.dismissProgress(activity);
        if (variant == 0) {
            if (result.equals("1")) {
                activity.liveHandler.postDelayed(new PlayBoxProgressTicker(activity, 1), 10);
                activity.store.saveDate("date_tv");
                activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_tv"), "date_tv", false);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.store.removeDate("date_tv");
                activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_tv"), "date_tv", true);
                activity.liveProgressBar.setVisibility(View.GONE);
                if (result.equals("3")) {
                    Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (result.equals("1")) {
                activity.seriesHandler.postDelayed(new PlayBoxProgressTicker(activity, 4), 10);
                activity.store.saveDate("date_series");
                activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_series"), "date_series", false);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.store.removeDate("date_series");
                activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_series"), "date_series", true);
                activity.seriesProgressBar.setVisibility(View.GONE);
                if (result.equals("3")) {
                    Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
