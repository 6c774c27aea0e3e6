// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package com.onesignal.notifications.internal.data.impl;

public class b_2 {
    /** Query lambda: notification ids for a group. */
    public static final class g {
        private g() {
        }

        public static Object d(String group, kotlin.jvm.internal.Ref.ObjectRef result, hb.a_2 cursor) {
            result.element = cursor.rows.isEmpty() ? null : cursor.rows.get(0);
            return kotlin.Unit.INSTANCE;
        }
    }

    /** Query lambda: collects rows for a list of ids. */
    public static final class o {
        private o() {
        }

        public static Object d(java.util.List<?> ids, String column, hb.a_2 cursor) {
            return new java.util.ArrayList<>(cursor.rows);
        }
    }
}
