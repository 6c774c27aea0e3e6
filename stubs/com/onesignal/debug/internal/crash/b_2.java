// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package com.onesignal.debug.internal.crash;

public class b_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object a(b_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
