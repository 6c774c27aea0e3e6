package download;

import android.app.Activity;

import androidx.nemosofts.utils.NetworkUtils;

import prefs.AppPreferences;

/**
 * The network check of a download: Wi-Fi (and Ethernet) or mobile data, as allowed by the
 * SettingDownloadActivity choices download_wifi_allowed (default on) and download_mobile_allowed
 * (default off).
 */
public final class YouTubeVideoLoader {

    private YouTubeVideoLoader() {
    }

    public static boolean isAllowed(Activity activity, AppPreferences prefs) {
        if (NetworkUtils.isConnectedWifi(activity) || NetworkUtils.isConnectedEthernet(activity)) {
            return prefs.sharedPreferences.getBoolean("download_wifi_allowed", true);
        }
        if (NetworkUtils.isConnectedMobile(activity)) {
            return prefs.sharedPreferences.getBoolean("download_mobile_allowed", false);
        }
        return false;
    }
}
