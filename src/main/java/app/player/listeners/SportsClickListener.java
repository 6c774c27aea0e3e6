/*
 * Routes taps on SportsActivity views, one listener per view with its own index. Series, live and
 * movies each have two tap forms, and both load the content when its stored date is empty. With a
 * saved date, one form opens the matching list and the other asks through a reload dialog.
 * Live-based screens open only after isLiveDataLoaded returns true, logout is confirmed through a
 * dialog, and unlisted indices fall through to the movie logic.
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
import oblenia.player.activity.ui.SportsActivity;

public final class SportsClickListener implements View.OnClickListener {
    public final int index;
    public final SportsActivity activity;

    public SportsClickListener(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // Index 0 gates the series screen on date_series: an empty date loads series in
                // place, and any saved date opens SeriesActivity.
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 1:
                // Categories, multi-screen, catch-up and radio are ignored until live data is
                // loaded; no message is shown.
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 2:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 3:
                // Indices 3 to 5 never open a list. With a saved date they offer a reload whose
                // handler index maps through SportsActionHandler.onReload: 5 to live, 6 to movies
                // and 3 to series.
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new SportsActionHandler(activity, 5));
                } else {
                    activity.loadLive();
                }
                break;
            case 4:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new SportsActionHandler(activity, 6));
                } else {
                    activity.loadMovies();
                }
                break;
            case 5:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new SportsActionHandler(activity, 3));
                } else {
                    activity.loadSeries();
                }
                break;
            case 6:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 7:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 8:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 9:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 11:
                // onLogout does not read the index, so the 0 given here does not change the logout
                // path.
                DialogHelper.showLogoutDialog(activity, new SportsActionHandler(activity, 0));
                break;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 13:
                // Index 13 gates live the same way index 0 gates series, and it passes pageType
                // "online" to LiveTvActivity once a live date is saved.
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            default:
                // Every unlisted index, 14 and above or negative, uses the movie gate and opens
                // MovieActivity with pageType "online" when date_movies is set.
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }

}
