/*
 * Long-press handler for a RamadanActivity's date views. When a date is stored for the chosen key,
 * it opens the date dialog with a RamadanSelectionListener as callback.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.RamadanActivity;

public final class RamadanDateLongClickListener implements View.OnLongClickListener {

    public final RamadanActivity activity;
    public final int mode;

    public RamadanDateLongClickListener(RamadanActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0 -> {
                // Mode 0 maps to key date_tv and callback mode 3, mode 1 to date_movies and mode
                // 5, and any other mode to date_series and mode 4.
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_tv", new RamadanSelectionListener(activity,3));
                }
            }
            case 1 -> {
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_movies", new RamadanSelectionListener(activity,5));
                }
            }
            default -> {
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    DialogHelper.showDateDialog(activity,"date_series", new RamadanSelectionListener(activity,4));
                }
            }
        }
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
