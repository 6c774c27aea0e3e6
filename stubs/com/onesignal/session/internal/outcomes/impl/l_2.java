// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package com.onesignal.session.internal.outcomes.impl;

public class l_2 {
    /** Query lambda: outcome events read from the rows. */
    public static final class d {
        private d() {
        }

        public static Object d(l_2 repository, java.util.List<?> events, hb.a_2 cursor) {
            return new java.util.ArrayList<>(cursor.rows);
        }
    }

    /** Query lambda: unique outcome ids that were not yet sent. */
    public static final class f {
        private f() {
        }

        public static Object d(org.json.JSONArray ids, String name, hb.a_2 cursor) {
            for (Object row : cursor.rows) {
                ids.put(row);
            }
            return kotlin.Unit.INSTANCE;
        }
    }
}
