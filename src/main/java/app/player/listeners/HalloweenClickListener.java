/*
 * Routes taps on the Halloween home's buttons to one of three outcomes: starting another screen,
 * starting a content load on the activity, or showing a reload or logout dialog from DialogHelper.
 * Each listener is built with a fixed kind, and onClick switches on it. Movie, series and live
 * buttons read the stored dates "date_movies", "date_series" and "date_tv" from activity.prefs to
 * decide between loading and opening. Screens that depend on live data are started only when
 * activity.isTvDataAvailable() returns true.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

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
import oblenia.player.activity.ui.HalloweenActivity;

/**
 * Click handler of the Halloween home; each kind is one button. Kinds outside 0–13 open live TV.
 * A content tile whose date is not stored loads that content instead of opening it.
 */
public final class HalloweenClickListener implements View.OnClickListener {

    /**
     * The home screen that every branch acts on: its prefs are read, and its load and
     * startActivity methods are called.
     */
    public final HalloweenActivity activity;
    /**
     * Set once per button at construction, so a given listener always performs the same action.
     */
    public final int kind;

    public HalloweenClickListener(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HalloweenActivity activity = this.activity;
        switch (kind) {
            case 0: // movies
                // This tap only starts the movie load and opens nothing. MovieActivity opens only
                // on a tap made while a date is stored.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovieData();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    // Only movies here and live TV in the default branch get pageType "online".
                    // Series and the other screens get no extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 1: // series
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerialsData();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 2: // live with EPG
                // When the check fails, this listener starts nothing. Any message to the user is
                // left to isTvDataAvailable.
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 3: // multiple screen
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 4: // reload live
                // With no live date stored, the load starts at once without a dialog. Otherwise a
                // dialog keyed by "date_tv" is given a HalloweenTaskRunnable with code 1.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveData();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_tv", new HalloweenTaskRunnable(activity, 1));
                }
                return;
            case 5: // reload movies
                // Same pattern as the live reload. Movies use code 6 and series use code 5, so the
                // runnable codes do not follow the tile numbers.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovieData();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_movies", new HalloweenTaskRunnable(activity, 6));
                }
                return;
            case 6: // reload series
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerialsData();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_series", new HalloweenTaskRunnable(activity, 5));
                }
                return;
            case 7:
                // Notifications, downloads, profile and settings open without any stored-date or
                // live-data check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 8: // catch up
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 9: // radio
                if (activity.isTvDataAvailable()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12: // logout
                // The logout dialog gets the same runnable code, 1, as the live-reload dialog in
                // case 4.
                DialogHelper.showLogoutDialog(activity, new HalloweenTaskRunnable(activity, 1));
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Also reached by negative kinds. It mirrors case 0, but with "date_tv" and
            // LiveTvActivity.
            default: // live TV
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveData();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
