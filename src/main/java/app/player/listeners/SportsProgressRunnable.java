package app.player.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callbacks.LoadCallback2;
import oblenia.player.R;
import oblenia.player.activity.ui.SportsActivity;
import storage.DateStateStore;

/**
 * SportsActivity's movie (variant 0) and series (any other) loads: the bar moves while loading
 * (DispatchRunnable kinds 3/5), and this runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class SportsProgressRunnable implements LoadCallback2, Runnable {
    public final SportsActivity activity;
    public final int variant;

    public SportsProgressRunnable(SportsActivity activity, int variant) {
        this.activity = activity;
        this.variant = variant;
    }

    @Override
    public void onStart() {
        SportsActivity.showProgress(activity);
        if (variant == 0) {
            activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
            activity.movieProgressBar.setVisibility(View.VISIBLE);
            activity.movieProgressCount = 0;
            activity.movieProgressBar.setProgress(0);
            activity.movieHandler.postDelayed(new DispatchRunnable(this, 3), 20);
        } else {
            activity.findViewById(R.id.vw_serials).setVisibility(View.VISIBLE);
            activity.serialsProgressBar.setVisibility(View.VISIBLE);
            activity.serialsProgressCount = 0;
            activity.serialsProgressBar.setProgress(0);
            activity.serialsHandler.postDelayed(new DispatchRunnable(this, 5), 20);
        }
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        SportsActivity.dismissProgress(activity);
        if (variant == 0) {
            if (result.equals("1")) {
                activity.movieHandler.postDelayed(this, 10);
                activity.sharedPref.saveDate("date_movies");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
                Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            } else {
                activity.sharedPref.removeDate("date_movies");
                activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", true);
                activity.movieProgressBar.setVisibility(View.GONE);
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
                activity.serialsProgressBar.setVisibility(View.GONE);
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
            if (activity.movieProgressCount < 100) {
                activity.movieProgressCount++;
                activity.movieProgressBar.setProgress(activity.movieProgressCount);
                if (activity.movieProgressCount == 99) {
                    activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                    activity.movieProgressBar.setVisibility(View.GONE);
                }
                activity.movieHandler.postDelayed(this, 10);
            }
        } else {
            if (activity.serialsProgressCount < 100) {
                activity.serialsProgressCount++;
                activity.serialsProgressBar.setProgress(activity.serialsProgressCount);
                if (activity.serialsProgressCount == 99) {
                    activity.findViewById(R.id.vw_serials).setVisibility(View.GONE);
                    activity.serialsProgressBar.setVisibility(View.GONE);
                }
                activity.serialsHandler.postDelayed(this, 10);
            }
        }
    }
}
