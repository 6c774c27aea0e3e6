/*
 * Handles long presses on GlossyActivity's live, movie and series views. When the matching stored
 * date is non-empty, it asks DialogHelper.verifyPin for a PIN and passes a GlossyUsersCallback
 * whose onReload routes action 6 to syncLiveTv, 2 to syncMovies and 3 to syncSeries. With an empty
 * date the press does nothing.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;
import oblenia.player.activity.ui.GlossyActivity;

public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final GlossyActivity activity;

    public GlossyLongClickListener(GlossyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        GlossyActivity activity = this.activity;
        switch (action) {
            case 0: // live
                if (!activity.store.getDate("date_tv").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_tv", new GlossyUsersCallback(activity, 6));
                }
                // Returning false leaves the long press unconsumed, so Android may still deliver
                // the normal click on release.
                return false;
            case 1: // movie
                if (!activity.store.getDate("date_movies").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_movies", new GlossyUsersCallback(activity, 2));
                }
                return false;
            default: // series
                if (!activity.store.getDate("date_series").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_series", new GlossyUsersCallback(activity, 3));
                }
                return false;
        }
    }
}
