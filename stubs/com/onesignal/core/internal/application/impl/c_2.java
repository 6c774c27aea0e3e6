// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// kinds of app/dispatch/DispatchRunnable.kt.
package com.onesignal.core.internal.application.impl;

public class c_2 {
    /** Runs the owner's deferred step. */
    public static Object d(com.onesignal.common.threading.d_2 owner) {
        owner.ran = true;
        return kotlin.Unit.INSTANCE;
    }
}
