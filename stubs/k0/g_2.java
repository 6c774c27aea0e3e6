// Stand-in for androidx.core's TypefaceCompat implementation under a minified name, used only by
// the library kinds of app/dispatch/DispatchRunnable.kt.
package k0;

public class g_2 {
    public static final g_2 a = new g_2();

    /** A typeface from the fetched fonts (the default one here). */
    public android.graphics.Typeface i(android.content.Context context, o0.i_2[] fonts, int style) {
        return android.graphics.Typeface.DEFAULT;
    }
}
