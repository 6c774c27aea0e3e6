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

    /** A duration in nanoseconds as text in the nearest unit. */
    public static String j(long ns) {
        if (ns <= -999_500_000L || ns >= 999_500_000L) {
            return (ns + 500_000_000L) / 1_000_000_000L + " s ";
        }
        if (ns <= -999_500L || ns >= 999_500L) {
            return (ns + 500_000L) / 1_000_000L + " ms";
        }
        return (ns + 500L) / 1_000L + " µs";
    }
}
