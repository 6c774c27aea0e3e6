// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package kb;

public class b_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object a(b_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
