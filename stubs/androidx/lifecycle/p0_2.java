// Stand-in for Lifecycle's SavedStateHandleSupport internals under a minified name (the saved-state
// view model lambda), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package androidx.lifecycle;

public final class p0_2 {
    private p0_2() {
    }

    public static Object e(e1_2 owner) {
        return owner;
    }
}
