// Stand-in for Media3's Log under a minified name, used only by the library kinds of
// app/dispatch/DispatchRunnable.kt.
package x1;

public final class a_2 {
    private a_2() {
    }

    public static void d(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
