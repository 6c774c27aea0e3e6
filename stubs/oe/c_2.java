// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package oe;

public final class c_2 {
    private c_2() {
    }

    /** Runs the operation on the repository with the model; returns its result. */
    public static Object b(qe.e_2 repository, ya.i_2 model, ne.a_2 operation) {
        return operation.apply(repository, model);
    }
}
