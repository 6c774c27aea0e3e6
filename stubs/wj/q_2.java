// Stand-in for the Kotlin stdlib empty list under a minified name, used only by the library lambdas
// merged into androidx/lifecycle/q0_2.kt.
package wj;

public final class q_2 {
    public static final java.util.List<Object> s = java.util.Collections.emptyList();

    private q_2() {
    }
}
