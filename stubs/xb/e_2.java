// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/q0_2.kt.
package xb;

public class e_2 {
}
