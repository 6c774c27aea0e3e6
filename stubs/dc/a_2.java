// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package dc;

public interface a_2 {
    void onPage(com.onesignal.inAppMessages.internal.a_2 message, com.onesignal.inAppMessages.internal.g_2 page);
}
