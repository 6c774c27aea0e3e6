// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package z9;

public class f_2 {
    public final tl.i_2 buffer;

    public f_2(tl.i_2 buffer) {
        this.buffer = buffer;
    }
}
