// Stand-in for Firebase In-App Messaging display's log helper (not in the build), used only by the
// library kinds of androidx/room/k.kt.
package messagewindow;

import android.util.Log;

public final class DisplayLogger {
    private DisplayLogger() {
    }

    public static void log(String message) {
        Log.d("FIAM.Display", message);
    }

    public static void logPair(String message, int first, int second) {
        Log.d("FIAM.Display", message + ": (" + first + ", " + second + ")");
    }
}
