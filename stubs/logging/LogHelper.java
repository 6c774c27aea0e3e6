// Stand-in for a library's log helper (unidentified library, its outlined calls merged into
// app/core/utils/GeneralUtils): writes the message to the log under the tag.
package logging;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void log(String tag, String message) {
        Log.w(tag, message);
    }
}
