/*
 * Routes taps on MovieUiActivity views to the matching screen, with each view's index fixed at
 * construction. For live, movies and series, the stored load date acts as a gate: an empty date
 * triggers a load in place, otherwise the matching list opens. Screens built on live data open
 * only once isLiveDataLoaded is true, and a tap before that is ignored. Logout goes through a
 * confirmation dialog backed by MovieUiActionHandler.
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
import oblenia.player.activity.ui.MovieUiActivity;

public final class MovieUiNavClickListener implements View.OnClickListener {
    public final int index;
    public final MovieUiActivity activity;

    public MovieUiNavClickListener(MovieUiActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                // An empty date_tv means no live load is recorded, so the tap loads live data
                // instead of opening the list.
                if (activity.sharedPref.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // pageType "online" is passed to the live and movie lists; the series screen
                    // gets no extra.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 1:
                if (activity.sharedPref.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                break;
            case 2:
                if (activity.sharedPref.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                break;
            case 3:
                // Categories, multi-screen, catch-up and radio all check isLiveDataLoaded first;
                // when it is false the tap does nothing and shows no message.
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                break;
            case 4:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                break;
            case 5:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 6:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                break;
            case 7:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                break;
            case 8:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 9:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                break;
            case 10:
                // onLogout never reads the index, so the 0 passed here has no effect on the logout
                // path.
                DialogHelper.showLogoutDialog(activity, new MovieUiActionHandler(activity, 0));
                break;
            default:
                // Every index not listed, including 11 and above or negative values, opens
                // settings.
                activity.startActivity(new Intent(activity, SettingActivity.class));
        }
    }

}
