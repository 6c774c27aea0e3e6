// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/x0_2.kt.
package a3;

public interface c_2 {
    void m();
}
