// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package com.onesignal.core.internal.backend.impl;

public class d_2 {
    /** Reads one field of the response into the result. */
    public static Object e(kotlin.jvm.internal.Ref.ObjectRef result, d_2 service, org.json.JSONObject json) {
        return kotlin.Unit.INSTANCE;
    }
}
