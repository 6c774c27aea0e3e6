// Stand-in for Lifecycle's Lifecycle.Event under a minified name, used only by the library kinds of
// app/dispatch/DispatchRunnable.kt.
package androidx.lifecycle;

public enum n_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY
}
