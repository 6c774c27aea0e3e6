/*
 * Receives dialog outcomes for PlayBoxActivity: onReload calls the loader chosen by the action
 * number the listeners pass in, and onLogout signs out. PlayBoxLongClickListener uses 5 for live
 * TV, 2 for movies and 7 for series.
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
import oblenia.player.activity.ui.PlayBoxActivity;

public final class PlayBoxUsersCallback implements LogoutCallback, SelectionCallback, ActionCallback {

    public final int action;
    public final PlayBoxActivity activity;

    public PlayBoxUsersCallback(PlayBoxActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        PlayBoxActivity activity = this.activity;
        switch (action) {
            case 0:
            case 5:
            case 6:
                activity.loadLiveTv();
                return;
            case 2:
            case 3:
                activity.loadMovies();
                return;
            case 4:
                activity.loadSeries();
                return;
            // Actions 1 and 7, and any unlisted number, land here; case 4 and the default both
            // load series.
            default:
                activity.loadSeries();
        }
    }

    @Override
    public void onLogout() {
        PlayBoxActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Signed in: the content cache and store are cleared, and the new task replaces the whole
        // back stack with from left empty. Not signed in: UsersListActivity opens over the current
        // task with from set to app. The activity finishes either way.
        if (activity.store.isLoggedIn()) {
            new ContentStore(activity).clearContentCache();
            activity.store.clear();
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
