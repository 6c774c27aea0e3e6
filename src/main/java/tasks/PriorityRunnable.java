/*
 * Wraps a Runnable and runs it in one of several ways chosen by mode. It runs the delegate
 * directly, after lowering the current thread to background priority, or with exceptions caught
 * and logged.
 */
package tasks;

import android.os.Process;

import util.FileUtils;

public final class PriorityRunnable implements Runnable {
    public final Runnable delegate;
    // Selects how run() executes the delegate.
    public final int mode;

    public PriorityRunnable(Runnable runnable, int i) {
        this.mode = i;
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                this.delegate.run();
                return;
            case 1:
                this.delegate.run();
                return;
            case 2:
                // setThreadPriority changes the calling thread, so the lower priority stays in
                // effect after run returns.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                this.delegate.run();
                return;
            default:
                // Exceptions are logged under the Executor tag and swallowed. Errors are not
                // caught.
                try {
                    this.delegate.run();
                    return;
                } catch (Exception e) {
                    FileUtils.logError("Executor", "Background execution failure.", e);
                    return;
                }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        // Only mode 1 returns the delegate's text. Other modes use the default Object form.
        switch (this.mode) {
            case 1:
                return this.delegate.toString();
            default:
                return super.toString();
        }
    }
}
