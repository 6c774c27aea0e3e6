// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package xb;

public final class d_2 {
    private d_2() {
    }

    public static Object e(e_2 owner) {
        return owner;
    }
}
