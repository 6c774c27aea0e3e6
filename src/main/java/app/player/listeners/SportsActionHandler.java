/*
 * Handles reload and logout choices coming from dialogs shown over a SportsActivity. The index
 * fixed at construction picks what onReload fetches again. onLogout ignores the index. It either
 * clears cache and session and opens the user list as a new task, or simply opens the user list
 * tagged as coming from the app. It finishes this activity either way.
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
import oblenia.player.activity.ui.SportsActivity;

public final class SportsActionHandler implements SelectionCallback, LogoutCallback, ActionCallback {
    public final int index;
    public final SportsActivity activity;

    public SportsActionHandler(SportsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        // Indices 1, 2 and 5 reload live, 3 and 4 reload series, and 6, 7 and every unlisted value
        // reload movies. The 0 used for the logout dialog would therefore reload movies.
        switch (index) {
            case 1:
                activity.loadLive();
                break;
            case 2:
                activity.loadLive();
                break;
            case 3:
                activity.loadSeries();
                break;
            case 4:
                activity.loadSeries();
                break;
            case 5:
                activity.loadLive();
                break;
            case 6:
                activity.loadMovies();
                break;
            default:
                activity.loadMovies();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Clearing the cache and session together with NEW_TASK and CLEAR_TASK leaves no signed-in
        // screen on the back stack.
        if (activity.sharedPref.isLogged()) {
            new ContentStore(activity).clearContentCache();
            activity.sharedPref.logout();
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
