/*
 * Handles clicks on the BlackPanther home screen menu, where the kind given at construction picks
 * the action. Content sections check a stored date in sharedPref: an empty date sends the click to
 * the matching load method, otherwise the section's screen or a reload dialog opens. Screens that
 * depend on live TV open only when isLiveTvReady() is true, and the click is ignored otherwise.
 * The remaining kinds open a fixed screen or the logout dialog.
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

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
import oblenia.player.activity.ui.BlackPantherActivity;

import dialogs.DialogHelper;

public final class MenuClickListener implements View.OnClickListener {

    public final int kind;
    public final BlackPantherActivity activity;

    public MenuClickListener(BlackPantherActivity blackPantherActivity, int i) {
        kind = i;
        activity = blackPantherActivity;
    }

    @Override
    public final void onClick(View view) {
        final BlackPantherActivity activity = this.activity;
        // Kinds: 0 movies, 1 series, 2 categories, 3 multiple screen, 4 to 6 reload dialogs, 7
        // notifications, 8 catch-up, 9 radio, 10 downloads, 11 profile, 12 logout, 13 settings,
        // anything else live TV.
        switch (this.kind) {
            case 0:
                // An empty "date_movies" takes the load path; a stored date opens the movie screen
                // with pageType "online".
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                    return;
                }
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 12:
                // The logout dialog receives a BlackPantherActionHandler of kind 1 to act on the
                // choice.
                DialogHelper.showLogoutDialog(activity, new BlackPantherActionHandler(activity, 1));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 9:
                // Radio, like catch-up, categories and multiple screen, opens only when live TV is
                // ready; no load is triggered when it is not.
                if (activity.isLiveTvReady()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 8:
                if (activity.isLiveTvReady()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 7:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 1:
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    // Unlike movies and live TV, the series screen is opened with no pageType
                    // extra.
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 4:
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                    return;
                } else {
                    // Reload dialogs pair each date key with its own handler kind: "date_tv" with
                    // 5, "date_series" with 4 and "date_movies" with 6.
                    DialogHelper.showReloadDialog(activity, "date_tv", new BlackPantherActionHandler(activity, 5));
                    return;
                }
            case 3:
                if (activity.isLiveTvReady()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 2:
                if (activity.isLiveTvReady()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 6:
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    DialogHelper.showReloadDialog(activity, "date_series", new BlackPantherActionHandler(activity, 4));
                    return;
                }
            case 5:
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                } else {
                    DialogHelper.showReloadDialog(activity, "date_movies", new BlackPantherActionHandler(activity, 6));
                    return;
                }
            // Every kind not listed, including negative values, lands here and opens live TV with
            // pageType "online" once "date_tv" is set.
            default:
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                    return;
                } else {
                    Intent intent2 = new Intent(activity, LiveTvActivity.class);
                    intent2.putExtra("pageType", "online");
                    activity.startActivity(intent2);
                    return;
                }
        }
    }
}
