/*
 * Shows one of three OpenVPN screen toasts chosen by kind: 0 for an added config file, 1 for an
 * invalid file, and any other value for a failed download. MultiCallback posts kinds 0 and 1 after
 * reading a chosen file, and VpnConfigLoader posts kind 2 when fetching fails; both post to the UI
 * thread.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNActivity;

public final class OpenVpnToastTask implements Runnable {

    public final int kind;
    public final OpenVPNActivity activity;

    public OpenVpnToastTask(OpenVPNActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Ovpn file added
                OpenVPNActivity activity = this.activity;
                Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                break;
            case 1:
                // Ovpn file invalid
                OpenVPNActivity activity1 = this.activity;
                Toasty.makeText(activity1, activity1.getString(R.string.err_file_invalid), 0);
                break;
            default:
                // Fetching VPN file failed
                OpenVPNActivity activity2 = this.activity;
                Toasty.makeText(activity2, Boolean.TRUE, activity2.getString(R.string.err_fetching_vpn_file), 0);
                break;
        }
    }
}
