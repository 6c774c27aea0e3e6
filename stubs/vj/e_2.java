// Stand-in for a Kotlin stdlib class under a minified name (kotlin.Pair), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package vj;

/** A pair of values. */
public class e_2 {
    public final Object first;
    public final Object second;

    public e_2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
