// Stand-in for a OneSignal SDK internal (the SDK is not in the build); also used by
// app/dispatch/DispatchRunnable.kt, used only by the library lambdas merged into
// androidx/lifecycle/q0_2.kt and app/dispatch/DispatchRunnable.kt.
package com.onesignal.notifications.activities;

public class a_2 {
    public boolean ran;

    /** Runs the activity's deferred step. */
    public static Object a(a_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }

    /** Runs the activity's second deferred step. */
    public static Object b(a_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
