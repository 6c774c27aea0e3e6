/*
 * Defines the contract for running background services as a suspending call, cancelling that run,
 * and reading or setting whether the job must be rescheduled.
 */
package app.background;

import kotlin.coroutines.Continuation;

public interface BackgroundJobRunner {
    Object runBackgroundServices(Continuation jobContinuation);

    boolean cancelRunBackgroundServices();

    boolean getNeedsJobReschedule();

    void setNeedsJobReschedule(boolean needsJobReschedule);
}
