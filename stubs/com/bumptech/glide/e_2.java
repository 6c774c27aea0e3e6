// Stand-in for a trace helper under a minified name (androidx.core's TraceCompat.beginSection),
// used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package com.bumptech.glide;

public final class e_2 {
    private e_2() {
    }

    public static void e(String sectionName) {
        android.os.Trace.beginSection(sectionName);
    }
}
