/*
 * Routes taps on GlossyActivity's menu items to screens, data syncs or dialogs, using the action
 * index fixed at construction. For live TV, movies and series, the stored date string decides the
 * path: empty means the content was never loaded, so the matching sync method runs; otherwise the
 * screen opens or a PIN check runs first. Items gated by checkAccess do nothing when it returns
 * false. Work that follows a dialog goes through GlossyUsersCallback, whose action number picks
 * the reload target.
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
import oblenia.player.activity.ui.GlossyActivity;

public final class GlossyMenuClickListener implements View.OnClickListener {

    public final int action;
    public final GlossyActivity activity;

    public GlossyMenuClickListener(GlossyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GlossyActivity activity = this.activity;
        // Any action outside 0 to 13, including negative values, falls to the default movies
        // branch.
        switch (action) {
            case 0: // series
                // Unlike action 6, a stored series date here opens SeriesActivity directly without
                // a PIN prompt.
                if (activity.store.getDate("date_series").isEmpty()) {
                    activity.syncSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 1: // categories
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 2: // multiple_screen
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 3: // live
                // Callback action 7 reaches the default branch of GlossyUsersCallback.onReload,
                // which calls syncLiveTv. Actions 5 and 4 used below map to syncMovies and
                // syncSeries.
                if (!activity.store.getDate("date_tv").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_tv", new GlossyUsersCallback(activity, 7));
                } else activity.syncLiveTv();
                return;
            case 4: // movies
                if (!activity.store.getDate("date_movies").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_movies", new GlossyUsersCallback(activity, 5));
                } else activity.syncMovies();
                return;
            case 5: // notifications
                // Notifications, download, profile and settings open without any stored-date or
                // access check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 6: // series
                if (!activity.store.getDate("date_series").isEmpty()) {
                    DialogHelper.verifyPin(activity, "date_series", new GlossyUsersCallback(activity, 4));
                } else activity.syncSeries();
                return;
            case 7: // catch_up
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 8: // radio
                if (activity.checkAccess()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 9: // download
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 10: // logout
                // The dialog gets callback action 1. GlossyUsersCallback.onLogout ignores the
                // action, and onReload with 1 would fall to the default syncLiveTv.
                DialogHelper.showLogoutDialog(activity, new GlossyUsersCallback(activity, 1));
                return;
            case 11: // profile
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12: // setting
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13: // live_tv
                if (activity.store.getDate("date_tv").isEmpty()) {
                    activity.syncLiveTv();
                } else {
                    // Only this branch and the default movies branch add the pageType extra, both
                    // with the value online.
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            default: // movies
                if (activity.store.getDate("date_movies").isEmpty()) {
                    activity.syncMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
