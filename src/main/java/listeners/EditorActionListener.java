/*
 * Maps one button index of the Christmas home to its action: opening a screen, asking to reload or
 * log out, or loading content first. Dates stored under date_tv, date_movies and date_series
 * decide whether content still has to be loaded. The activity's hasTvData() decides whether
 * screens that depend on live data open at all.
 */
package listeners;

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
import oblenia.player.activity.ui.ChristmasActivity;

/**
 * Click handler of the Christmas home; each kind is one button. Kinds outside 0–13 open movies.
 * A content tile whose date is not stored loads that content instead of opening it.
 */
public final class EditorActionListener implements View.OnClickListener {

    public final ChristmasActivity activity;
    /**
     * Fixed at construction, and chooses the branch taken in onClick.
     */
    public final int kind;

    public EditorActionListener(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The local shadows the field with the same object, and every branch below uses it.
        ChristmasActivity activity = this.activity;
        switch (kind) {
            case 0: // series
                // An empty date means series were never loaded, so this tap only starts the load.
                // The series screen opens on a later tap, once the load has stored a date.
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    activity.startActivity(new Intent(activity, SeriesActivity.class));
                }
                return;
            case 1: // live with EPG
                // Opens only when hasTvData() returns true; otherwise the tap does nothing here.
                // Cases 2, 7 and 8 follow the same rule.
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, CategoriesActivity.class));
                }
                return;
            case 2: // multiple screen
                if (activity.hasTvData()) {
                    activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
                }
                return;
            // Reload kinds 3 to 5 load at once when nothing is stored yet. Otherwise they confirm
            // through the reload dialog, whose TextWatcherListener kind (1 live, 2 movies, 3
            // series) matches LongClickListener's mode + 1.
            case 3: // reload live
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_tv", new TextWatcherListener(activity, 1));
                }
                return;
            case 4: // reload movies
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_movies", new TextWatcherListener(activity, 2));
                }
                return;
            case 5: // reload series
                if (activity.prefs.getDate("date_series").isEmpty()) {
                    activity.loadSerials();
                } else {
                    DialogHelper.showReloadDialog(activity, "date_series", new TextWatcherListener(activity, 3));
                }
                return;
            case 6:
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
            case 10:
                activity.startActivity(new Intent(activity, ProfileActivity.class));
                return;
            case 11: // logout
                // TextWatcherListener kind 0 is what the logout dialog receives; kinds 1 to 3 are
                // the reload handlers above.
                DialogHelper.showLogoutDialog(activity, new TextWatcherListener(activity, 0));
                return;
            case 12:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 13: // live TV
                if (activity.prefs.getDate("date_tv").isEmpty()) {
                    activity.loadLiveTv();
                } else {
                    Intent intent = new Intent(activity, LiveTvActivity.class);
                    // Uses the same pageType extra as the Vibe page's live TV launch, but without
                    // a cat_id, so no category is preselected.
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
                return;
            // Kind 14, and any other value outside 0 to 13 (including negative ones), lands here
            // and follows the movies rule.
            default: // movies
                if (activity.prefs.getDate("date_movies").isEmpty()) {
                    activity.loadMovies();
                } else {
                    Intent intent = new Intent(activity, MovieActivity.class);
                    intent.putExtra("pageType", "online");
                    activity.startActivity(intent);
                }
        }
    }
}
