/*
 * Offers a reload dialog on long-press for SportsActivity views: index 0 is live, 1 is movies and
 * any other is series. The dialog appears only when that content has a stored load date.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.SportsActivity;

public final class SportsLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (index) {
            case 0:
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    // Handler indices 2, 7 and 4 map in SportsActionHandler.onReload to live, to
                    // movies through its default, and to series.
                    DialogHelper.showReloadDialog(activity, "date_tv", new SportsActionHandler(activity, 2));
                }
                break;
            case 1:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies",  new SportsActionHandler(activity, 7));
                }
                break;
            default:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new SportsActionHandler(activity, 4));
                }
        }
        // False leaves the long press unconsumed, so the view may still deliver a click afterward.
        return false;
    }
}
