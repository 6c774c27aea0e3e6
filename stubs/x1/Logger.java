// Stand-in for Media3's Log under a minified name, used only by the library kinds of
// app/licenses/ComponentHolder.java.
package x1;

public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
