/*
 * Handles reload and logout choices made in dialogs over a MovieUiActivity. onReload maps index 1
 * to live, 2 to series, 3 to movies and any other index to live. onLogout ignores the index. It
 * either wipes the stored session and cache and restarts the user list as a fresh task, or just
 * opens the user list tagged as coming from the app, then finishes this activity.
 */
package app.player.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ContentStore;
import dialogs.ActionCallback;
import dialogs.LogoutCallback;
import dialogs.SelectionCallback;

import oblenia.player.R;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.ui.MovieUiActivity;

public final class MovieUiActionHandler implements SelectionCallback, LogoutCallback, ActionCallback {
    public final int index;
    public final MovieUiActivity activity;

    public MovieUiActionHandler(MovieUiActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        switch (index) {
            case 1:
                activity.loadLive();
                break;
            case 2:
                activity.loadSeries();
                break;
            case 3:
                activity.loadMovies();
                break;
            default:
                // Index 4 from the live long-press and 0 from the logout dialog both land here, so
                // a reload through either would load live.
                activity.loadLive();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        if (activity.sharedPref.isLogged()) {
            new ContentStore(activity).clearContentCache();
            activity.sharedPref.logout();
            // Clearing the task means Back from the user list cannot reach the signed-out
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

}
