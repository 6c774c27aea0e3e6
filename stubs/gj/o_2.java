// Stand-in for a library's outlined helper under a minified name (run when an end listener is
// present), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package gj;

public final class o_2 {
    private o_2() {
    }

    public static void b() {
    }
}
