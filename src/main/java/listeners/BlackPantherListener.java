package listeners;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.room.k;

import app.player.listeners.BlackPantherProgressTask;
import callbacks.LoadCallback2;
import oblenia.player.R;
import oblenia.player.activity.ui.BlackPantherActivity;
import storage.DateStateStore;

/**
 * BlackPantherActivity's movie load (ContentLoadTask type 1): the movie bar moves while it loads
 * (androidx.room.k kind 11); on "1" the date is stored and shown, else it is cleared and the
 * message ("3") or a connection error is shown.
 */
public final class BlackPantherListener implements LoadCallback2 {
    public final BlackPantherActivity activity;

    public BlackPantherListener(BlackPantherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        BlackPantherActivity.showLoading(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.movieProgress.setVisibility(View.VISIBLE);
        activity.movieProgressCount = 0;
        activity.movieProgress.setProgress(0);
        activity.movieHandler.postDelayed(new k(this, 11), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        BlackPantherActivity.hideLoading(activity);
        if (result.equals("1")) {
            activity.movieHandler.postDelayed(new BlackPantherProgressTask(activity, 1), 10);
            activity.sharedPref.setDate("date_movies");
            activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.sharedPref.removeDate("date_movies");
            activity.updateStatus(DateStateStore.getState(activity.sharedPref, "date_movies"), "date_movies", true);
            activity.movieProgress.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
