/*
 * Handles two buttons on SignInDeviceActivity: kind 0 opens SelectPlayerActivity and any other
 * kind opens OpenVPNProfileActivity. Each starts its target with flags 67108864 and an empty
 * "from" extra, then finishes this activity so Back does not return to it.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final int kind;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity signInDeviceActivity, int i) {
        this.kind = i;
        this.activity = signInDeviceActivity;
    }

    private void openSelectPlayer(View view) {
        int i = SignInDeviceActivity.NO_VALUE;
        Intent intent = new Intent(this.activity, (Class<?>) SelectPlayerActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("from", "");
        this.activity.startActivity(intent);
        this.activity.finish();
    }

    private void openVpnProfile(View view) {
        int i = SignInDeviceActivity.NO_VALUE;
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
                openSelectPlayer(view);
                return;
            // Any kind other than 0, including unexpected values, opens the VPN profile screen.
            default:
                openVpnProfile(view);
                return;
        }
    }
}
