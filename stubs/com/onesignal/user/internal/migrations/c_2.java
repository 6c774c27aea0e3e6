// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package com.onesignal.user.internal.migrations;

public class c_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object a(c_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
