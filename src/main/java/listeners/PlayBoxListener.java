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
 * PlayBoxActivity's movie load: the bar moves while loading (androidx.room.k, any kind above 28)
 * and PlayBoxProgressTicker finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown.
 */
public final class PlayBoxListener implements LoadCallback2 {
    public final PlayBoxActivity activity;

    public PlayBoxListener(PlayBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        PlayBoxActivity.showProgress(activity);
        activity.findViewById(R.id.vw_movie).setVisibility(View.VISIBLE);
        activity.movieProgressBar.setVisibility(View.VISIBLE);
        activity.movieProgress = 0;
        activity.movieProgressBar.setProgress(0);
        activity.movieHandler.postDelayed(new k(this, 29), 20);
    }

    @Override
    public void onEnd(String result, String message) {
        if (activity.isFinishing()) {
            return;
        }
        PlayBoxActivity.dismissProgress(activity);
        if (result.equals("1")) {
            activity.movieHandler.postDelayed(new PlayBoxProgressTicker(activity, 0), 10);
            activity.store.saveDate("date_movies");
            activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.store.removeDate("date_movies");
            activity.updateDate(DateStateStore.isDateEmpty(activity.store, "date_movies"), "date_movies", true);
            activity.movieProgressBar.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.err_server_not_connected), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
