// Stand-in for WorkManager's CoroutineWorker cancel lambda (its members are internal, reached here
// through their JVM names), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package androidx.work;

import java.util.concurrent.CancellationException;

public final class CoroutineSteps {
    private CoroutineSteps() {
    }

    /** Cancels the worker's job once its future is cancelled. */
    public static void cancelIfCancelled(CoroutineWorker worker) {
        if (worker.getFuture$work_runtime_release().isCancelled()) {
            worker.getJob$work_runtime_release().cancel((CancellationException) null);
        }
    }
}
