// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// kinds of app/dispatch/DispatchRunnable.kt.
package com.onesignal.common.threading;

public class d_2 {
    public boolean ran;
}
