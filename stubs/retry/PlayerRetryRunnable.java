// Stand-in for a library's retry runnable (unidentified library): retries one entry on the
// scheduler, used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package retry;

import java.util.Map;

public class PlayerRetryRunnable implements Runnable {
    public final Map.Entry entry;
    public final RetryScheduler scheduler;

    public PlayerRetryRunnable(Map.Entry entry, RetryScheduler scheduler) {
        this.entry = entry;
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        scheduler.retries++;
    }
}
