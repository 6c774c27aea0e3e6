// Stand-in for Firebase In-App Messaging's log helper (not in the build): an info line.
package inapp;

import android.util.Log;

public final class InAppLogger {
    private InAppLogger() {
    }

    public static void logInfo(String message) {
        Log.i("FIAM.Headless", message);
    }
}
