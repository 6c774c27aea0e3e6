package app.background;

import ak.d_2;

/**
 * Runs background services and tracks whether the job needs rescheduling.
 */
public interface BackgroundJobRunner {
    Object runBackgroundServices(d_2 jobContinuation);

    boolean cancelRunBackgroundServices();

    boolean getNeedsJobReschedule();

    void setNeedsJobReschedule(boolean needsJobReschedule);
}
