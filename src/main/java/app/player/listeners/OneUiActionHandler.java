/*
 * Answers dialog callbacks for a OneUIActivity. A reload request re-fetches one content section
 * chosen by mode, and a logout request opens the user list and finishes the activity.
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
import oblenia.player.activity.ui.OneUIActivity;

public final class OneUiActionHandler implements SelectionCallback, LogoutCallback, ActionCallback {

    /**
     * Modes 1, 6 and any unlisted value reload live TV; 2 and 4 reload movies; 3 and 5 reload
     * serials. OneUiDateLongClick passes 7, which lands in the default case.
     */
    public final int mode;
    public final OneUIActivity activity;

    public OneUiActionHandler(OneUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // mode selects which section gets reloaded
    @Override
    public void onReload() {
        switch (mode) {
            case 1: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadLiveTv();
                break;
            }
            case 2: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadMovies();
                break;
            }
            case 3: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadSerials();
                break;
            }
            case 4: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadMovies();
                break;
            }
            case 5: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadSerials();
                break;
            }
            case 6: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadLiveTv();
                break;
            }
            default: {
                int code = OneUIActivity.ACTION_CODE;
                activity.loadLiveTv();
                break;
            }
        }
    }

    @Override
    public void onLogout() {
        final int code = OneUIActivity.ACTION_CODE;
        Intent intent = new Intent(activity, UsersListActivity.class);
        // Only a logged-in session clears the content cache and the session before leaving.
        // Otherwise the user list is opened with from set to "app" and nothing is cleared.
        if (activity.prefs.isLoggedIn()) {
            new ContentStore(activity).clearContentCache();
            activity.prefs.clearSession();
            // new task, clearing the back stack
            intent.setFlags(268468224);
            intent.putExtra("from", "");
            Toast.makeText(activity, activity.getString(R.string.logout_success), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches start the user list and finish this activity, so the screen never stays
        // open after onLogout.
        activity.startActivity(intent);
        activity.finish();
    }
}
