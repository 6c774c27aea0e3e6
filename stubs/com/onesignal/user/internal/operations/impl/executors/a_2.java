// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package com.onesignal.user.internal.operations.impl.executors;

public class a_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object a(a_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
