package app.player.listeners;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ContentStore;

import dialogs.SelectionCallback;

import oblenia.player.R;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.ui.VUIActivity;

/**
 * Dialog callbacks of the VUI home: a confirmed reload (mode 2 series, 6 movies, any other live)
 * or a confirmed logout.
 */
public final class VuiActionHandler implements SelectionCallback {

    public final VUIActivity activity;
    public final int mode;

    public VuiActionHandler(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        switch (mode) {
            case 2 -> activity.reloadSeries();
            case 6 -> activity.reloadMovie();
            default -> activity.reloadTv();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in session clears the stored content and the login and starts a new task;
        // otherwise the user list opens on top with "from" set to "app".
        if (activity.preferences.isLoggedIn()) {
            new ContentStore(activity).clearContentCache();
            activity.preferences.clearLogin();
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
