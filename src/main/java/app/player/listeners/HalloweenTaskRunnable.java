/*
 * Callback for HalloweenActivity dialogs. onReload starts one of the activity's data loads, chosen
 * by mode, and onLogout leaves for the user list screen.
 */
package app.player.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ContentStore;

import oblenia.player.R;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.ui.HalloweenActivity;

import dialogs.ActionCallback;
import dialogs.LogoutCallback;
import dialogs.SelectionCallback;

public final class HalloweenTaskRunnable implements SelectionCallback, LogoutCallback, ActionCallback {

    public final HalloweenActivity activity;
    public final int mode;

    public HalloweenTaskRunnable(HalloweenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        // Modes 1, 2 and any unlisted mode reload live data, 3 and 5 reload series, and 4 and 6
        // reload movies.
        switch (mode) {
            case 1 -> activity.loadLiveData();
            case 2 -> activity.loadLiveData();
            case 3 -> activity.loadSerialsData();
            case 4 -> activity.loadMovieData();
            case 5 -> activity.loadSerialsData();
            case 6 -> activity.loadMovieData();
            default -> activity.loadLiveData();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // For a logged-in user, the content cache and login are cleared, the task stack is reset
        // with NEW_TASK plus CLEAR_TASK, and the from extra is empty. Otherwise the list opens on
        // top, with from set to app.
        if (activity.prefs.isLoggedIn()) {
            ContentStore storeDatabaseHelper = new ContentStore(activity);
            storeDatabaseHelper.clearContentCache();
            activity.prefs.clearLogin();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        activity.startActivity(intent);
        // In both cases this activity finishes after starting the list screen.
        activity.finish();
    }
}
