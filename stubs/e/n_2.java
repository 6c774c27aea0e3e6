// Stand-in for androidx.activity's report-fully-drawn step under a minified name, used only by the
// library kinds of app/dispatch/DispatchRunnable.kt.
package e;

public class n_2 {
    public boolean ran;

    public static void a(n_2 owner) {
        owner.ran = true;
    }
}
