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
 * MovieUiActivity's movie load: the bar moves while loading (androidx.room.k kind 21), and this
 * runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class MovieUiCallback implements LoadCallback2, Runnable {
    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MovieUiActivity.showProgress(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.movieProgress.setVisibility(View.VISIBLE);
        activity.movieProgressCount = 0;
        activity.movieProgress.setProgress(0);
        activity.movieHandler.postDelayed(new k(this, 21), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        MovieUiActivity.dismissProgress(activity);
        if (result.equals("1")) {
            activity.movieHandler.postDelayed(this, 10);
            activity.sharedPref.saveDate("date_movies");
            activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.sharedPref.removeDate("date_movies");
            activity.updateDateView(DateStateStore.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", true);
            activity.movieProgress.setVisibility(View.GONE);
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
        if (activity.movieProgressCount < 100) {
            activity.movieProgressCount++;
            activity.movieProgress.setProgress(activity.movieProgressCount);
            if (activity.movieProgressCount == 99) {
                activity.findViewById(R.id.vw_movie).setVisibility(View.GONE);
                activity.movieProgress.setVisibility(View.GONE);
            }
            activity.movieHandler.postDelayed(this, 10);
        }
    }
}
