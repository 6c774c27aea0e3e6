// Stand-in for Lifecycle's SavedStateHandleSupport internals under a minified name, used only by
// the library lambdas merged into androidx/lifecycle/q0_2.kt.
package androidx.lifecycle;

public class e1_2 {
}
