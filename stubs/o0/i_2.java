// Stand-in for androidx.core's FontInfo under a minified name (its result code and uri), used only
// by the library kinds of app/dispatch/DispatchRunnable.kt.
package o0;

public class i_2 {
    public int f;
    public android.net.Uri a;
}
