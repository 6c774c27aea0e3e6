/*
 * Defines the contract for an optional delay before the next background run, and the suspending
 * run itself.
 */
package app.background;

import kotlin.coroutines.Continuation;

public interface BackgroundScheduler {
    Long getScheduleBackgroundRunIn();

    Object backgroundRun(Continuation jobContinuation);
}
