/*
 * Offers a reload dialog when a BlackPantherActivity view is long-pressed: index 0 for live TV, 1
 * for movies and any other for series. The dialog appears only when that content has a saved load
 * date; with no date the long press does nothing visible.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.BlackPantherActivity;

public final class BlackPantherLongClickListener implements View.OnLongClickListener {
    public final int index;
    public final BlackPantherActivity activity;

    public BlackPantherLongClickListener(BlackPantherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (index) {
            case 0:
                // The handler index chosen here decides what onReload loads: 7 falls to its
                // default (live), 3 gives movies and 2 gives series.
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherActionHandler(activity, 7));
                }
                break;
            case 1:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies",  new BlackPantherActionHandler(activity, 3));
                }
                break;
            default:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new BlackPantherActionHandler(activity, 2));
                }
        }
        // Returning false leaves the long press unconsumed, so the view may still deliver a normal
        // click afterward.
        return false;
    }
}
