// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package e;

public class g0_2 {
    public final i0_2 source;

    public g0_2(i0_2 source) {
        this.source = source;
    }
}
