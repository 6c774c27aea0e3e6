/*
 * Long-press handler for a HalloweenActivity's date views: mode 0 uses the date_tv key, mode 1
 * date_movies and any other mode date_series.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.HalloweenActivity;

public final class HalloweenDateLongClickListener implements View.OnLongClickListener {

    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenDateLongClickListener(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0 ->  {
                // The dialog opens only when a date is stored for that key. Its callback's mode (2
                // for tv, 4 for movies, 3 for series) decides which data onReload loads.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_tv", new HalloweenTaskRunnable(activity,2));
                }
            }
            case 1 -> {
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_movies", new HalloweenTaskRunnable(activity,4));
                }
            }
            default -> {
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_series", new HalloweenTaskRunnable(activity,3));
                }
            }
        }
        // Returns false, so the long press is not reported as consumed.
        return false;
    }
}
