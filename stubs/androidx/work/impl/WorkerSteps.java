// Stand-in for WorkManager's WorkerWrapper start-work lambda (the served class keeps it private,
// so this sits in its package to reach the fields): unless the result future is cancelled, starts
// the worker and hands its future on (app/dispatch/TaskRunner kind 3).
package androidx.work.impl;

public final class WorkerSteps {
    private WorkerSteps() {
    }

    public static void startWork(WorkerWrapper wrapper, Object runExpedited) {
        if (wrapper.mWorkerResultFuture.isCancelled()) {
            return;
        }
        try {
            wrapper.mWorkerResultFuture.setFuture(wrapper.mWorker.startWork());
        } catch (Throwable e) {
            wrapper.mWorkerResultFuture.setException(e);
        }
    }
}
