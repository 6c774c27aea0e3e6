/*
 * Downloads an OpenVPN config and then uses it, split across two runs of the same class. A
 * non-zero kind performs a blocking HTTP GET, stores the body in the activity's ovpnConfig and
 * posts a kind 0 instance to the UI thread. That instance shows a ready toast, saves the profile
 * and starts the VPN with the config. Failures are reported as toasts on the UI thread instead.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import oblenia.player.R;
import oblenia.player.activity.OpenVPNActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class VpnConfigLoader implements Runnable {

    public final int kind;
    public final OpenVPNActivity activity;
    public final String url;
    public final String username;
    public final String password;

    public VpnConfigLoader(OpenVPNActivity activity, String url, String username, String password, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void run() {
        // Kind 0 touches views, so it must run on the UI thread; the other kind does network I/O
        // and must not, since Android rejects network calls on the main thread.
        switch (this.kind) {
            case 0:
                // Setting VPN for use
                Toasty.makeText(this.activity, true, this.activity.getString(R.string.msg_vpn_config_ready), 1);
                this.activity.saveProfile(
                        this.url,
                        this.username,
                        this.activity.ovpnConfig,
                        this.password
                );
                this.activity.startVpn(this.activity.ovpnConfig, this.url, this.username);
                break;
            default:
                // Loading VPN file
                OpenVPNActivity activity = this.activity;
                String urlStr = this.url;
                String username = this.username;
                String password = this.password;

                HttpURLConnection conn = null;

                try {
                    conn = (HttpURLConnection) new URL(urlStr).openConnection();
                    // The connect phase waits up to 15 seconds and each read up to 20 seconds; a
                    // timeout throws and lands in the catch below.
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(20000);
                    conn.setRequestMethod("GET");
                    conn.connect();

                    // Any status other than 200 is reported with its code, and the run stops here;
                    // the finally block still disconnects.
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        final int code = conn.getResponseCode();
                        activity.runOnUiThread(new d2.HttpStatusToast(code, 3, activity));
                        return;
                    }

                    // try-with-resources closes the stream even if readConfig throws.
                    try (InputStream in = conn.getInputStream()) {
                        String ovpnText = OpenVPNActivity.readConfig(in);
                        activity.ovpnConfig = ovpnText;
                    }

                    // The request itself sends no credentials; username and password are only
                    // carried into the kind 0 instance posted here.
                    activity.runOnUiThread(new VpnConfigLoader(activity, username, password, urlStr, 0));
                } catch (Exception e) {
                    // Malformed URLs, connection errors, timeouts and read failures all end in the
                    // same fetch-failed toast.
                    activity.runOnUiThread(
                            new OpenVpnToastTask(activity, 2)
                    );
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                break;
        }
    }
}
