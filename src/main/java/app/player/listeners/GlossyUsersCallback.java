/*
 * Receives dialog outcomes for GlossyActivity: onReload starts the sync that matches the action
 * number the listeners pass in, and onLogout signs out. One object serves the logout, selection
 * and action callback interfaces, so the single action field covers all three.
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
import oblenia.player.activity.ui.GlossyActivity;

public final class GlossyUsersCallback implements LogoutCallback, SelectionCallback, ActionCallback {

    public final int action;
    public final GlossyActivity activity;

    public GlossyUsersCallback(GlossyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        GlossyActivity activity = this.activity;
        // Actions 1 and 7, and any number not listed, end in the default branch, which also syncs
        // live TV.
        switch (action) {
            case 0:
            case 6:
                activity.syncLiveTv();
                return;
            case 2:
            case 5:
                activity.syncMovies();
                return;
            case 3:
            case 4:
                activity.syncSeries();
                return;
            default:
                activity.syncLiveTv();
        }
    }

    @Override
    public void onLogout() {
        GlossyActivity activity = this.activity;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // When signed in, the content cache and store are wiped and the new task clears the back
        // stack, so back cannot return to earlier screens. Otherwise UsersListActivity opens on
        // top with from set to app. The activity finishes in both cases.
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
