package listeners;

import androidx.room.k;

import callbacks.LoadCallback2;
import oblenia.player.activity.ui.MovieUiActivity;

/**
 * MovieUiActivity's movie load: the bar moves while loading (androidx.room.k kind 21), and this
 * runnable finishes it after a success.
 * On "1" the date is stored and shown, else it is cleared and the message ("3") or a
 * connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class MovieUiCallback implements LoadCallback2, Runnable {
    public final MovieUiActivity activity;

    public MovieUiCallback(MovieUiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.movieProgressCount = 0;
        activity.startLoad("date_movies", activity.movieProgress, activity.movieHandler, new k(this, 21));
    }

    @Override
    public void onEnd(String result, String message) {
        activity.endLoad(result, message, "date_movies", activity.movieProgress, activity.movieHandler, this);
    }

    // Finishes the bar after a load: +1 every 10 ms up to 100, the overlays and bar hide at 99.
    @Override
    public void run() {
        activity.movieProgressCount = activity.tickBar(activity.movieProgressCount, "date_movies",
                activity.movieProgress, activity.movieHandler, this);
    }
}
