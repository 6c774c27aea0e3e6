/*
 * Turns a tap on a OneUIActivity tile into an action, chosen by the mode fixed when the listener
 * is built. Movie, series and live tiles read their stored date from activity.prefs. An empty date
 * starts the matching load on the activity, while a stored one opens the screen or, for the reload
 * tiles, shows DialogHelper's reload dialog with a OneUiActionHandler. Screens that depend on live
 * data are gated by activity.isLiveDataLoaded(). Logout goes through DialogHelper's logout dialog.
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
import oblenia.player.activity.ui.OneUIActivity;

/**
 * The tiles of OneUIActivity: 0 movies, 1 series, 2 categories (EPG), 3 multiple screen, 4/5/6
 * reload live/movies/series, 7 notifications, 8 catch-up, 9 radio, 10 downloads, 11 profile,
 * 12 logout, 13 settings, any other value live TV. A type that was never loaded is loaded
 * instead of opened; the screens that need live data open only once it is loaded.
 */
public final class OneUiClickListener implements View.OnClickListener {

    /**
     * Read only in onClick's switch. It never changes, so each tile's listener always does the
     * same thing.
     */
    public final int mode;
    /**
     * Every branch uses this activity as the Intent context and as the owner of prefs and the load
     * methods.
     */
    public final OneUIActivity activity;

    public OneUiClickListener(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OneUIActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Only an empty string counts as "not loaded". In that case this tap starts
                // loadMovies and opens nothing; MovieActivity opens on a later tap made while a
                // date is stored.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    // MovieActivity and LiveTvActivity get pageType "online"; SeriesActivity is
                    // started without it.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 1:
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 2:
                // If live data is not loaded, the tap does nothing here. The same gate guards
                // tiles 3, 8 and 9.
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 3:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            // OneUiActionHandler reloads live TV for 6, movies for 4 and series for 3.
            case 4:
                // An empty date skips the dialog and loads straight away. A stored date makes the
                // user confirm through a dialog keyed by the same preference name.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_tv", new OneUiActionHandler(activity, 6));
                }
                return;
            case 5:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    // The handler mode differs from the tile number. For example, tile 5 passes 4
                    // and tile 6 passes 3, so changing either table alone breaks the mapping.
                    DialogHelper.showReloadDialog(activity, "date_movies", new OneUiActionHandler(activity, 4));
                }
                return;
            case 6:
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_series", new OneUiActionHandler(activity, 3));
                }
                return;
            case 7:
                // No preconditions: notifications, downloads, profile and settings always open.
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                return;
            case 8:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CatchUpActivity.class));
                }
                return;
            case 9:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, RadioActivity.class));
                }
                return;
            case 10:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 12:
                // Logout uses handler mode 1, a value that no reload dialog in this switch passes.
                DialogHelper.showLogoutDialog(activity, new OneUiActionHandler(activity, 1));
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Catches every mode outside 0–13, including negatives, and handles live TV like tile
            // 0 handles movies.
            default:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
