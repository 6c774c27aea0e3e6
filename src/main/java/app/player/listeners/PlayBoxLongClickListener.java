/*
 * Handles long presses on PlayBoxActivity's live, movie and series views. It asks
 * DialogHelper.verifyPin for a PIN only when the matching stored date string is non-empty, and
 * hands it a PlayBoxUsersCallback whose action decides which content reloads. With an empty date
 * the press does nothing.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;
import oblenia.player.activity.ui.PlayBoxActivity;

public final class PlayBoxLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final PlayBoxActivity activity;

    public PlayBoxLongClickListener(PlayBoxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlayBoxActivity activity = this.activity;
        switch (action) {
            case 0: // live
                if (!activity.store.getDate("date_tv").isEmpty()) {
                    // Callback action 5 routes to loadLiveTv and action 2 to loadMovies.
                    DialogHelper.verifyPin(activity, "date_tv", new PlayBoxUsersCallback(activity, 5));
                }
                // Each branch returns false, leaving the long press unconsumed so Android may
                // still deliver the normal click on release.
                return false;
            case 1: // movie
                if (!activity.store.getDate("date_movies").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_movies", new PlayBoxUsersCallback(activity, 2));
                }
                return false;
            default: // series
                if (!activity.store.getDate("date_series").isEmpty()) {
                    // Action 7 reaches the default branch of PlayBoxUsersCallback, which calls
                    // loadSeries.
                    DialogHelper.verifyPin(activity, "date_series", new PlayBoxUsersCallback(activity, 7));
                }
                return false;
        }
    }
}
