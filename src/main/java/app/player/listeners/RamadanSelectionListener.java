/*
 * Serves RamadanActivity both as the tile click listener and as the callback of its reload and
 * logout dialogs. onClick switches on the fixed kind to open a screen, start a load, or show a
 * DialogHelper dialog. Reload dialogs get a new instance of this class, whose kind then selects
 * what onReload loads. The logout dialog gets this instance itself. Loaded state is judged by the
 * stored dates in activity.prefs, and live-dependent screens are gated by
 * activity.isLiveDataLoaded().
 */
package app.player.listeners;

import android.content.Intent;
import android.view.View;

import app.callbacks.MultiCallback;
import dialogs.DialogHelper;
import dialogs.SelectionCallback;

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
import oblenia.player.activity.ui.RamadanActivity;

/**
 * The tiles and dialogs of RamadanActivity. As a tile: 0 movies, 1 series, 2 categories (EPG),
 * 3 multiple screen, 4/5/6 reload live/movies/series, 7 notifications, 8 catch-up, 9 radio,
 * 10 downloads, 11 profile, 12 logout, 13 settings, any other value live TV. As a reload dialog's
 * answer: 4 reloads series, 5 movies, any other value (3) live TV.
 */
public final class RamadanSelectionListener implements View.OnClickListener, SelectionCallback {

    /**
     * Every action, and both dialog callbacks, go through this activity.
     */
    public final RamadanActivity activity;
    /**
     * The same number means different things in the two roles. For example, 4 is the live-reload
     * tile in onClick but the series reload in onReload.
     */
    public final int kind;

    public RamadanSelectionListener(RamadanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Handles the tile role only. The dialog role uses onReload and onLogout below.
     */
    @Override
    public final void onClick(View view) {
        RamadanActivity activity = this.activity;
        switch (kind) {
            case 0:
                // An empty date means this tap starts loadMovies and opens nothing. MovieActivity
                // opens only on a tap made while a date is stored.
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            case 1:
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 2:
                // When live data is not loaded, nothing starts from this listener. Tiles 3, 8 and
                // 9 use the same gate.
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 3:
                if (activity.isLiveDataLoaded()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            case 4:
                // With no live date, the load runs without confirmation. Otherwise the dialog gets
                // a new listener of kind 3, which falls to onReload's default and calls loadLive.
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_tv", new RamadanSelectionListener(activity, 3));
                }
                return;
            case 5:
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    // Kind 5 keeps its number as a dialog answer, so onReload's case 5 calls
                    // loadMovies.
                    DialogHelper.showReloadDialog(activity, "date_movies", new RamadanSelectionListener(activity, 5));
                }
                return;
            case 6:
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSeries();
                } else {
                    // Trace: tile 6 with "date_series" stored shows the dialog with a listener of
                    // kind 4, and onReload's case 4 then calls loadSeries.
                    DialogHelper.showReloadDialog(activity, "date_series", new RamadanSelectionListener(activity, 4));
                }
                return;
            case 7:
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
                // Passes this instance, of kind 12, as the callback. onLogout does not read kind.
                DialogHelper.showLogoutDialog(activity, this);
                return;
            case 13:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            // Takes every kind outside 0–13. It mirrors case 0 with "date_tv", loadLive and
            // LiveTvActivity.
            default:
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLive();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }

    /**
     * Called on the instances handed to reload dialogs. Only kinds 4 and 5 pick series or movies;
     * every other kind reloads live.
     */
    @Override
    public void onReload() {
        switch (kind) {
            case 4:
                activity.loadSeries();
                return;
            case 5:
                activity.loadMovies();
                return;
            default:
                activity.loadLive();
        }
    }

    // The logout of the current account, as the home menu's (MultiCallback's confirm).
    @Override
    public void onLogout() {
        // Kind 0 is passed to MultiCallback regardless of this listener's own kind.
        new MultiCallback(activity, 0).onConfirm();
    }
}
