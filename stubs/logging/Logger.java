// Stand-in for Media3's Log under an invented name, used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package logging;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
