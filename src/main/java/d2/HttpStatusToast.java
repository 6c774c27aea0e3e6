package d2;

import androidx.nemosofts.material.Toasty;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNActivity;

/**
 * App code under a minified name: VpnConfigLoader's answer to a download of the .ovpn file that
 * did not return 200 (kind 3): a toast with the HTTP status.
 */
public final class HttpStatusToast implements Runnable {
    public final int code;
    public final int kind;
    public final OpenVPNActivity activity;

    public HttpStatusToast(int code, int kind, OpenVPNActivity activity) {
        this.code = code;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toasty.makeText(activity, Boolean.TRUE, activity.getString(R.string.err_fetching_vpn_file) + " (HTTP " + code + ")", 0);
    }
}
