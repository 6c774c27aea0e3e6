// Stand-in for androidx.activity's executor holder under a minified name (its pending task), used
// only by the library kinds of app/dispatch/DispatchRunnable.kt.
package e;

public class j_2 {
    public Runnable t;
}
