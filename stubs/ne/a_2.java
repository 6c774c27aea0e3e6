// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package ne;

public interface a_2 {
    Object apply(qe.e_2 repository, ya.i_2 model);
}
