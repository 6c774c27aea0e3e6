/*
 * Routes view clicks in PlayBoxActivity by variant. Content sections open their screen when a
 * stored date exists and start the matching load when it is empty. Reload variants ask for
 * confirmation through DialogHelper when data exists. Gated sections open only when canOpen()
 * allows. Remaining variants start notifications, downloads, profile or settings directly, and
 * variant 12 shows a logout dialog.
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
import oblenia.player.activity.ui.PlayBoxActivity;

public final class PlayBoxClickListener implements View.OnClickListener {
    public final PlayBoxActivity activity;
    /**
     * 0 to 13 pick a case; any other value, including a negative one, takes the live TV default.
     */
    public final int variant;

    public PlayBoxClickListener(PlayBoxActivity playBoxActivity, int i) {
        this.variant = i;
        this.activity = playBoxActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        PlayBoxActivity activity = this.activity;
        // Each case returns right after acting, so one click performs one action.
        switch (variant) {
            case 0: // open movies, loading them first if none are stored
                // An empty "date_movies" value sends the click to loadMovies instead of the movie
                // screen.
                if (activity.store.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                    return;
                }
                Intent intent = new Intent(activity, MovieActivity.class);
                // "pageType" "online" is passed to MovieActivity here and to LiveTvActivity in the
                // default case.
                intent.putExtra("pageType", "online");
                activity.startActivity(intent);
                return;
            case 1: // open series, loading them first if none are stored
                // Series checks "date_series" the same way but starts SeriesActivity without a
                // pageType extra.
                if (activity.store.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                    return;
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                    return;
                }
            case 2: // open categories
                int i2 = PlayBoxActivity.staticMarker;
                // canOpen() gates categories, multiple screen, catch up and radio; when it returns
                // false the click has no effect here.
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                    return;
                }
                return;
            case 3: // open multiple screen
                int i3 = PlayBoxActivity.staticMarker;
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                    return;
                }
                return;
            case 4: // reload live channels
                // Reload cases invert the check: with data present a reload dialog is shown for
                // that date key with a PlayBoxUsersCallback of variant 6 for live, 3 for movies
                // and 4 for series; with no data the load starts directly.
                if (!activity.store.getDate("date_tv").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_tv", new PlayBoxUsersCallback(activity, 6));
                    return;
                } else {
                    // With no saved date there is nothing to reload, so the first live load runs.
                    activity.loadLiveTv();
                    return;
                }
            case 5: // reload movies
                if (!activity.store.getDate("date_movies").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_movies", new PlayBoxUsersCallback(activity, 3));
                    return;
                } else {
                    activity.loadMovies();
                    return;
                }
            case 6: // reload series
                if (!activity.store.getDate("date_series").isEmpty()) {
                    DialogHelper.showReloadDialog(activity, "date_series", new PlayBoxUsersCallback(activity, 4));
                    return;
                } else {
                    activity.loadSeries();
                    return;
                }
            case 7: // open notifications
                int i7 = PlayBoxActivity.staticMarker;
                // Notifications, downloads, profile and settings open without any canOpen() or
                // date check.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 8: // open catch up
                int i8 = PlayBoxActivity.staticMarker;
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                    return;
                }
                return;
            case 9: // open radio
                int i9 = PlayBoxActivity.staticMarker;
                if (activity.canOpen()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                    return;
                }
                return;
            case 10: // open downloads
                int i10 = PlayBoxActivity.staticMarker;
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11: // open profile
                int i11 = PlayBoxActivity.staticMarker;
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12: // show users dialog
                int i12 = PlayBoxActivity.staticMarker;
                // The dialog gets a PlayBoxUsersCallback of variant 1 to act on its result.
                DialogHelper.showLogoutDialog(activity, new PlayBoxUsersCallback(activity, 1));
                return;
            case 13: // open settings
                int i13 = PlayBoxActivity.staticMarker;
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            default: // open live tv, loading it first if none is stored
                // Mirrors case 0 using "date_tv" and loadLiveTv, so any unlisted variant behaves
                // as the live TV click.
                if (activity.store.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                    return;
                }
                Intent intent2 = new Intent(activity, LiveTvActivity.class);
                intent2.putExtra("pageType", "online");
                activity.startActivity(intent2);
                return;
        }
    }
}
