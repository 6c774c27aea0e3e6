// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package com.onesignal.inAppMessages.internal.repositories.impl;

public class a_2 {
    /** Query lambda: message ids seen and clicked. */
    public static final class b {
        private b() {
        }

        public static Object d(java.util.LinkedHashSet<?> seen, java.util.LinkedHashSet<?> clicked, hb.a_2 cursor) {
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Query lambda: messages read from the rows. */
    public static final class d {
        private d() {
        }

        public static Object d(a_2 repository, java.util.List<?> messages, hb.a_2 cursor) {
            return kotlin.Unit.INSTANCE;
        }
    }
}
