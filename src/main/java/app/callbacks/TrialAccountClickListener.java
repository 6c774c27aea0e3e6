/*
 * Handles the trial-account screen. Action 0 goes back to the users list and closes this screen.
 * Any other action asks the server for a trial account through a LoginTask, and only when the
 * device has a network connection.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import oblenia.player.R;
import oblenia.player.activity.TrialAccountActivity;
import oblenia.player.activity.UsersListActivity;
import app.async.LoginTask;

public final class TrialAccountClickListener implements View.OnClickListener {
    private final int action;
    private final TrialAccountActivity activity;

    public TrialAccountClickListener(TrialAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // With CLEAR_TOP and finish(), going back does not return to the trial screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            default:
                // When offline, only a short toast is shown and no request is built.
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the trial username is sent with "add_trial", and the other fields are
                    // empty. The result goes to the login result m4.LoginResultHandler with kind 2.
                    LoginTask loginTask = new LoginTask(new m4.LoginResultHandler(activity, 2), activity.apiClient.getApiRequest(
                            "add_trial",
                            activity.trialUsername,
                            "",
                            "",
                            ""
                    ));
                    loginTask.execute();
                }
                break;
        }
    }
}
