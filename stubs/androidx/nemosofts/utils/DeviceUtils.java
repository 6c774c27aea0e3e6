// Stand-in for the maker's library androidx.nemosofts (not served): device helpers, written
// from their callers.
package androidx.nemosofts.utils;

import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** True when the device runs in the television UI mode (a TV box or an Android TV). */
    public static boolean isTvBox(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null
                && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * The device's ANDROID_ID; where the system gives none, an id made once and kept in the
     * library's own preferences. Never null.
     */
    public static String getDeviceID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null && !id.isEmpty()) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("nemosofts_device", Context.MODE_PRIVATE);
        id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** The width in pixels of one of `columns` equal columns across the screen, `spacing` px apart. */
    public static int getColumnWidth(Context context, int columns, int spacing) {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return (screenWidth - (columns + 1) * spacing) / columns;
    }
}
