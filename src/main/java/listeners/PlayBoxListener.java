package listeners;

import androidx.room.k;

import app.player.listeners.PlayBoxProgressTicker;
import callbacks.LoadCallback2;
import oblenia.player.activity.ui.PlayBoxActivity;

/**
 * PlayBoxActivity's movie load: the bar moves while loading (androidx.room.k, any kind above 28)
 * and PlayBoxProgressTicker finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class PlayBoxListener implements LoadCallback2 {
    public final PlayBoxActivity activity;

    public PlayBoxListener(PlayBoxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.movieProgress = 0;
        activity.startLoad("date_movies", activity.movieProgressBar, activity.movieHandler, new k(this, 29));
    }

    @Override
    public void onEnd(String result, String message) {
        activity.endLoad(result, message, "date_movies", activity.movieProgressBar, activity.movieHandler,
                new PlayBoxProgressTicker(activity, 0));
    }
}
