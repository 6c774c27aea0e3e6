/*
 * Long-press handler for MovieUiActivity views: index 0 is live, 1 is movies and anything else is
 * series. It opens a reload dialog only when that content already has a stored load date.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.MovieUiActivity;

public final class MovieUiLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final MovieUiActivity activity;

    public MovieUiLongClickListener(MovieUiActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (index) {
            case 0:
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    // Handler index 4 is not a listed case in MovieUiActionHandler.onReload and
                    // reaches its live default.
                    DialogHelper.showReloadDialog(activity, "date_tv", new MovieUiActionHandler(activity, 4));
                }
                break;
            case 1:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new MovieUiActionHandler(activity, 3));
                }
                break;
            default:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new MovieUiActionHandler(activity, 2));
                }
        }
        // False leaves the long press unconsumed, so a normal click may follow it.
        return false;
    }
}
