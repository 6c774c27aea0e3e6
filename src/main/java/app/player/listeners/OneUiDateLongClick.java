/*
 * Opens a date dialog when one of a OneUIActivity's date views is long-pressed, but only if that
 * section has a non-empty stored date.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.OneUIActivity;

public final class OneUiDateLongClick implements View.OnLongClickListener {

    public final int mode;
    public final OneUIActivity activity;

    public OneUiDateLongClick(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 is live TV, 1 is movies and anything else is series. The handler modes 7, 2 and 5
        // make the dialog's reload call loadLiveTv, loadMovies and loadSerials respectively in
        // OneUiActionHandler.
        switch (mode) {
            case 0: {
                OneUIActivity activity = this.activity;
                if (!activity.prefs.getValue("date_tv").isEmpty()) {
                    DialogHelper.show(activity, "date_tv", new OneUiActionHandler(activity, 7));
                }
                // Every branch returns false, so the long press is never consumed.
                return false;
            }
            case 1: {
                OneUIActivity activity2 = this.activity;
                if (!activity2.prefs.getValue("date_movies").isEmpty()) {
                    DialogHelper.show(activity2, "date_movies", new OneUiActionHandler(activity2, 2));
                }
                return false;
            }
            default: {
                OneUIActivity activity3 = this.activity;
                if (!activity3.prefs.getValue("date_series").isEmpty()) {
                    DialogHelper.show(activity3, "date_series", new OneUiActionHandler(activity3, 5));
                }
                return false;
            }
        }
    }
}
