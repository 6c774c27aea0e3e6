// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/x0_2.kt.
package c9;

public class k {
    public static final String d = "value";

    public void h(d1.b_2 argument, String value) {
        argument.c(d, value);
    }
}
