/*
 * Handles three buttons on SignInCodeActivity, picked by kind: 0 submits the activation code, 1
 * opens SelectPlayerActivity and any other kind opens OpenVPNProfileActivity. Both navigation
 * paths start the next screen with flags 67108864 and an empty "from" extra, then finish the
 * current activity.
 */
package app.callbacks;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.utils.NetworkUtils;

import app.iptv.util.PlayerUtils;
import callbacks.ApiRequestTask;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SignInCodeActivity;

public final class SignInCodeClickListener implements View.OnClickListener {
    public final int kind;
    public final SignInCodeActivity activity;

    public SignInCodeClickListener(SignInCodeActivity signInCodeActivity, int i) {
        this.kind = i;
        this.activity = signInCodeActivity;
    }

    private void submitCode(View view) {
        SignInCodeActivity signInCodeActivity = this.activity;
        View focusView = null;
        // Clears any earlier error first, so a corrected field loses its old message.
        signInCodeActivity.activationCodeField.setError(null);
        boolean cancel;
        // An empty field sets the error and focuses the field, and no request is made.
        if (TextUtils.isEmpty(signInCodeActivity.activationCodeField.getText().toString())) {
            signInCodeActivity.activationCodeField.setError(PlayerUtils.highlightText(signInCodeActivity.getString(R.string.err_cannot_empty)));
            focusView = signInCodeActivity.activationCodeField;
            cancel = true;
        } else {
            cancel = false;
        }
        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus();
            }
        } else if (!NetworkUtils.isConnected(signInCodeActivity)) {
            // A non-empty code with no connection only shows a toast.
            Toast.makeText(signInCodeActivity, signInCodeActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
        } else {
            // apiClient builds the request from "get_activation_code", three empty strings and the
            // entered code. It runs in an ApiRequestTask whose first argument is a ContentStore
            // made with kind 2.
            new ApiRequestTask(new ContentStore(signInCodeActivity, 2), signInCodeActivity.apiClient.getApiRequest("get_activation_code", "", "", "", signInCodeActivity.activationCodeField.getText().toString())).execute();
        }
    }

    private void openSelectPlayer(View view) {
        int i = SignInCodeActivity.NO_VALUE;
        Intent intent = new Intent(this.activity, (Class<?>) SelectPlayerActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("from", "");
        this.activity.startActivity(intent);
        // finish after startActivity removes the sign-in screen, so Back does not return to it.
        this.activity.finish();
    }

    private void openVpnProfile(View view) {
        int i = SignInCodeActivity.NO_VALUE;
        Intent intent = new Intent(this.activity, (Class<?>) OpenVPNProfileActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("from", "");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        switch (i) {
            case 0:
                submitCode(view);
                return;
            case 1:
                openSelectPlayer(view);
                return;
            default:
                openVpnProfile(view);
                return;
        }
    }
}
