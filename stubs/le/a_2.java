// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package le;

public class a_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object b(a_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
