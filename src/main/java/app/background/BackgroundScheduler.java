package app.background;

import ak.d_2;

/**
 * Gives the delay before the next background run and performs the run.
 */
public interface BackgroundScheduler {
    Long getScheduleBackgroundRunIn();

    Object backgroundRun(d_2 jobContinuation);
}
