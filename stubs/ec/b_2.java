// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package ec;

public final class b_2 {
    private b_2() {
    }

    /** Tells the handler about the message and its page. */
    public static Object d(com.onesignal.inAppMessages.internal.a_2 message, com.onesignal.inAppMessages.internal.g_2 page, dc.a_2 handler) {
        handler.onPage(message, page);
        return kotlin.Unit.INSTANCE;
    }
}
