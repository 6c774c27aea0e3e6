package listeners;

import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ContentStore;

import dialogs.SelectionCallback;

import oblenia.player.R;
import oblenia.player.activity.UsersListActivity;
import oblenia.player.activity.ui.ChristmasActivity;

/**
 * Dialog callbacks of the Christmas home: a confirmed reload (mode 2 movies, 3 series, any other
 * live) or a confirmed logout.
 */
public final class TextWatcherListener implements SelectionCallback {

    public final ChristmasActivity activity;
    public final int mode;

    public TextWatcherListener(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReload() {
        switch (mode) {
            case 2 -> activity.loadMovies();
            case 3 -> activity.loadSerials();
            default -> activity.loadLiveTv();
        }
    }

    @Override
    public void onLogout() {
        Intent intent = new Intent(activity, UsersListActivity.class);
        // A logged-in session clears the stored content and the login and starts a new task;
        // otherwise the user list opens on top with "from" set to "app".
        if (activity.prefs.isLoggedIn()) {
            new ContentStore(activity).clearContentCache();
            activity.prefs.clearLogin();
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
