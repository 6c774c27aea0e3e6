/*
 * Runs the sign-in screen's buttons, chosen by the kind fixed at construction. Signing in checks
 * the required fields, then the network. It then builds a PlaylistEntry from the fields and the
 * chosen server and starts a LoginTask, whose answer goes to LoginResultHandler. Opening the saved
 * users or the VPN profiles clears the back stack above that screen and closes this one. The trial
 * screen opens on top without closing it.
 */
package callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import app.async.LoginTask;
import app.iptv.util.PlayerUtils;

import model.DnsItem;
import model.PlaylistEntry;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.SignInActivity;
import oblenia.player.activity.TrialAccountActivity;
import oblenia.player.activity.UsersListActivity;

/**
 * The buttons of SignInActivity: kind 0 signs in, 1 opens the saved users, 2 the VPN profiles and
 * 3 the trial account ("lines").
 */
public final class SignInClickListener implements View.OnClickListener {

    /**
     * The screen whose fields, DNS adapter and login flag the sign-in reads.
     */
    public final SignInActivity activity;
    /**
     * Selects the button action, and any kind outside 0 to 2 opens the trial screen.
     */
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                signIn();
                break;
            case 1:
                open(UsersListActivity.class);
                break;
            case 2:
                open(OpenVPNProfileActivity.class);
                break;
            default:
                activity.startActivity(new Intent(activity, TrialAccountActivity.class));
                break;
        }
    }

    /**
     * Each field must be filled, the first empty one shows the error and takes focus. The server
     * is the typed URL while the "External" entry (row 0) is picked, else the picked DNS's.
     */
    private void signIn() {
        // A position of 0 or below counts as External, which adds the URL field to the required
        // set.
        boolean external = activity.dnsAdapter.selectedPosition <= 0;
        EditText[] fields = external
                ? new EditText[]{activity.anyNameField, activity.urlField, activity.userNameField, activity.passwordField}
                : new EditText[]{activity.anyNameField, activity.userNameField, activity.passwordField};
        // Old errors are cleared first, so only the field that fails now is marked.
        for (EditText field : fields) {
            field.setError(null);
        }
        // Checked in field order (name, URL when external, user, password), and only the first
        // empty one is flagged. Text that is only spaces counts as empty.
        for (EditText field : fields) {
            if (TextUtils.isEmpty(field.getText().toString().trim())) {
                field.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                field.requestFocus();
                return;
            }
        }
        // Runs after the field check, so empty fields are reported even when offline.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            return;
        }
        String url = external ? activity.urlField.getText().toString().trim()
                : ((ArrayList<DnsItem>) activity.dnsAdapter.context).get(activity.dnsAdapter.selectedPosition).url;
        String username = activity.userNameField.getText().toString().trim();
        // The password is tested trimmed but sent as typed.
        String password = activity.passwordField.getText().toString();
        // Type "xui" or "stream" follows the screen's login flag, and the first value is empty.
        PlaylistEntry entry = new PlaylistEntry("", activity.anyNameField.getText().toString().trim(),
                username, password, url, activity.isXuiLogin ? "xui" : "stream");
        activity.setAddLoading(false);
        // The handler gets the entry, 17 and the inverse of isXuiLogin. The request body is built
        // from the user name and password.
        new LoginTask(new m4.LoginResultHandler(activity, entry, 17, !activity.isXuiLogin), url,
                PlayerUtils.buildCredentialsBody(username, password)).execute();
    }

    /**
     * Opens the target with CLEAR_TOP and an empty "from" extra, then closes the sign-in screen.
     */
    private void open(Class<?> screen) {
        Intent intent = new Intent(activity, screen);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("from", "");
        activity.startActivity(intent);
        activity.finish();
    }
}
