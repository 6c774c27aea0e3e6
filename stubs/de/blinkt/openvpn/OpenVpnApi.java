// Host stand-in: the OpenVPN start call. No OpenVPN service is on this host, so no tunnel is
// started; the app's profile screens, saving and checks run as they are.
package de.blinkt.openvpn;

import android.content.Context;

public final class OpenVpnApi {
    private OpenVpnApi() {
    }

    public static void startVpn(Context context, String config, String username, String password) {
    }
}
