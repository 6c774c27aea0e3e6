// Stand-in for a library's error log helper (Firebase's executor logging, not in the build):
// what tasks/PriorityRunnable calls when a background task fails.
package util;

import android.util.Log;

public final class FileUtils {
    private FileUtils() {
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
