// Stand-in for androidx.activity's lifecycle observer lambda (internal), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package h5;

public class b_2 {
    public final g_2 owner;
    public final int kind;

    public b_2(g_2 owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
