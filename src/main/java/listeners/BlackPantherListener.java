package listeners;

import androidx.room.k;

import app.player.listeners.BlackPantherProgressTask;
import callbacks.LoadCallback2;
import oblenia.player.activity.ui.BlackPantherActivity;

/**
 * BlackPantherActivity's movie load (ContentLoadTask type 1): the movie bar moves while it loads
 * (androidx.room.k kind 11); on "1" the date is stored and shown, else it is cleared and the
 * message ("3") or a connection error is shown (ThemeHomeActivity.endLoad).
 */
public final class BlackPantherListener implements LoadCallback2 {
    public final BlackPantherActivity activity;

    public BlackPantherListener(BlackPantherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.movieProgressCount = 0;
        activity.startLoad("date_movies", activity.movieProgress, activity.movieHandler, new k(this, 11));
    }

    @Override
    public void onEnd(String result, String message) {
        activity.endLoad(result, message, "date_movies", activity.movieProgress, activity.movieHandler,
                new BlackPantherProgressTask(activity, 1));
    }
}
