// Stand-in for a library's rethrow helper under a minified name, used only by the library kinds of
// app/dispatch/DispatchRunnable.kt.
package androidx.fragment.app;

public final class p_2 {
    private p_2() {
    }

    public static RuntimeException r(Throwable error) {
        throw new IllegalStateException(error);
    }
}
