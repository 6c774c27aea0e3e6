/*
 * Routes a click on a VUI home button to a screen, a load or a confirmation dialog, chosen by the
 * kind fixed when the listener is built. Content tiles check the matching stored date
 * (date_series, date_tv or date_movies) in the activity's preferences. Reload buttons start the
 * load at once when no date is stored, and otherwise ask first through DialogHelper. They hand it
 * a VuiActionHandler of kind 5 for live, 6 for movies and 2 for series, and logout uses kind 0.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.player.listeners.VuiActionHandler;

import dialogs.DialogHelper;

import oblenia.player.activity.CatchUpActivity;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.DownloadActivity;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.MultipleScreenActivity;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.ProfileActivity;
import oblenia.player.activity.RadioActivity;
import oblenia.player.activity.SeriesActivity;
import oblenia.player.activity.SettingActivity;
import oblenia.player.activity.ui.VUIActivity;

/**
 * Click handler of the VUI home; each kind is one button. Kinds outside 0–13 open movies.
 * A content tile whose date is not stored loads that content instead of opening it.
 */
public final class VuiClickListener implements View.OnClickListener {

    public final VUIActivity activity;
    /**
     * Values 0 to 13 each have their own branch; any other value, such as 14 or -1, reaches the
     * default branch and opens movies.
     */
    public final int kind;

    public VuiClickListener(VUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VUIActivity activity = this.activity;
        switch (kind) {
            // Same emptiness test as kind 6, but with a stored date this opens the series list
            // directly instead of asking to reload.
            case 0: // series
                if (activity.preferences.getDate("date_series").isEmpty()) {
                    activity.reloadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            // For kinds 1, 2, 7 and 8 a false hasTvData does nothing here: no screen opens, no
            // load starts and no message shows.
            case 1: // live with EPG
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 2: // multiple screen
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            // A first load of live data needs no confirmation; once a date is stored, reloading
            // goes through the dialog keyed on date_tv.
            case 3: // reload live
                if (activity.preferences.getDate("date_tv").isEmpty()) {
                    activity.reloadTv();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_tv", new VuiActionHandler(activity, 5));
                }
                return;
            case 4: // reload movies
                if (activity.preferences.getDate("date_movies").isEmpty()) {
                    activity.reloadMovie();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_movies", new VuiActionHandler(activity, 6));
                }
                return;
            case 6: // reload series
                if (activity.preferences.getDate("date_series").isEmpty()) {
                    activity.reloadSeries();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_series", new VuiActionHandler(activity, 2));
                }
                return;
            // Kinds 5, 9, 11 and 12 open their screen unconditionally, with no stored-date or
            // hasTvData check.
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 7: // catch up
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 8: // radio
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            // Logout is never immediate: it always shows the dialog, which gets a VuiActionHandler
            // of kind 0.
            case 10: // logout
                DialogHelper.showLogoutDialog(activity, new VuiActionHandler(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // This branch and the default are the only ones that put an extra on the intent,
            // pageType "online".
            case 13: // live TV
                if (activity.preferences.getDate("date_tv").isEmpty()) {
                    activity.reloadTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            // Any unlisted kind lands here, so a wrong kind opens movies instead of failing.
            default: // movies
                if (activity.preferences.getDate("date_movies").isEmpty()) {
                    activity.reloadMovie();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
