/*
 * Handles logout and reload requests coming from dialogs shown over a BlackPantherActivity, and
 * the index fixed at construction chooses what onReload loads again. onLogout never reads the
 * index. It either clears the saved session and cache and restarts the user list as a fresh task,
 * or, when no one is signed in, just opens the user list marked as coming from the app. Both paths
 * finish the current activity.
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
import oblenia.player.activity.ui.BlackPantherActivity;

public final class BlackPantherActionHandler implements LogoutCallback, SelectionCallback, ActionCallback {
    /**
     * Read only by onReload; the long-click listener in this package builds instances with 2, 3
     * and 7.
     */
    public final int index;
    public final BlackPantherActivity activity;

    public BlackPantherActionHandler(BlackPantherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // When signed in, the content cache and the stored login are both cleared, and NEW_TASK
        // with CLEAR_TASK empties the back stack, so Back after logout cannot return to this
        // activity.
        if (activity.sharedPref.isLogged()) {
            new ContentStore(activity).clearContentCache();
            activity.sharedPref.logout();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            // The "from" extra is empty after a real logout and "app" when nobody was signed in.
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onReload() {
        // Index 7, which the live long-press passes, is not a listed case and reaches the default,
        // reloading live.
        switch (index) {
            case 0:
                activity.loadLive();
                break;
            case 2:
                activity.loadSeries();
                break;
            case 3:
                activity.loadMovies();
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
                activity.loadLive();
        }
    }

}
