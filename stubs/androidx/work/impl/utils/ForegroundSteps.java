// Stand-in for WorkManager's WorkForegroundRunnable lambda (private in the served class, so this
// sits in its package): unless cancelled, hands the worker's foreground info future on
// (app/dispatch/TaskRunner kind 5).
package androidx.work.impl.utils;

import androidx.work.impl.utils.futures.SettableFuture;

public final class ForegroundSteps {
    private ForegroundSteps() {
    }

    public static void setForegroundInfo(WorkForegroundRunnable runnable, SettableFuture foregroundFuture) {
        if (runnable.mFuture.isCancelled()) {
            foregroundFuture.cancel(true);
        } else {
            foregroundFuture.setFuture(runnable.mWorker.getForegroundInfoAsync());
        }
    }
}
