// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// kinds of app/dispatch/DispatchRunnable.kt.
package com.onesignal.core.internal.purchases.impl;

public class a_2 {
    public boolean ran;

    /** Runs the owner's deferred step. */
    public static Object a(com.onesignal.core.internal.purchases.impl.a_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
