/*
 * Opens a date dialog when one of a VUIActivity's date views is long-pressed, but only if that
 * section's stored date preference is non-empty.
 */
package app.player.listeners;

import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.ui.VUIActivity;

public final class VuiDateLongClick implements View.OnLongClickListener {

    public final int mode;
    public final VUIActivity activity;

    public VuiDateLongClick(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Mode 0 is tv, 1 is movies and any other value is series. Each branch passes its own
        // VuiActionHandler mode (5, 6 or 2) to the dialog.
        switch (mode) {
            case 0: {
                VUIActivity activity = this.activity;
                if (!activity.preferences.getValue("date_tv").isEmpty()) {
                    DialogHelper.show(activity, "date_tv", new VuiActionHandler(activity, 5));
                }
                // Every branch returns false, so the long press is never consumed.
                return false;
            }
            case 1: {
                VUIActivity activity2 = this.activity;
                if (!activity2.preferences.getValue("date_movies").isEmpty()) {
                    DialogHelper.show(activity2, "date_movies", new VuiActionHandler(activity2, 6));
                }
                return false;
            }
            default: {
                VUIActivity activity3 = this.activity;
                if (!activity3.preferences.getValue("date_series").isEmpty()) {
                    DialogHelper.show(activity3, "date_series", new VuiActionHandler(activity3, 2));
                }
                return false;
            }
        }
    }
}
