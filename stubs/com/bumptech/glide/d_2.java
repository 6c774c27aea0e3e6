// Stand-in for OkHttp's task logger helpers under a minified name, used only by the library kinds
// of androidx/room/k.kt.
package com.bumptech.glide;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class d_2 {
    private d_2() {
    }

    /** Logs the task and its queue with the message at FINE. */
    public static void b(Logger logger, Object task, Object queue, String message) {
        logger.log(Level.FINE, queue + " " + message + ": " + task);
    }

    /** A duration in nanoseconds as text in the nearest unit: OkHttp's own formatDuration. */
    public static String j(long ns) {
        return okhttp3.internal.concurrent.TaskLoggerKt.formatDuration(ns);
    }
}
