// Stand-in for Media3's Log helper as the library's outlined calls use it (in
// app/callbacks/AudioFocusHandler's library kind): a warning with a number after the text.
package app.log;

import android.util.Log;

public final class LogHelper {
    private LogHelper() {
    }

    public static void warn(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
