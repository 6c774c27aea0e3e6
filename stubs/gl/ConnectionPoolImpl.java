// Stand-in for an OkHttp internal under a minified name (its connection pool) (RealConnectionPool:
// its connections and cleanup queue), used only by the library kinds of
// app/licenses/ComponentHolder.java.
package gl;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ConnectionPoolImpl {
    /** The scheduled cleanup tasks. */
    public static class CleanupQueue {
        public int scheduled;

        public void cancelAll() {
            scheduled = 0;
        }
    }

    public final fl.TaskScheduler scheduler;
    public final int maxIdleConnections;
    public final ConcurrentLinkedQueue<Object> connections = new ConcurrentLinkedQueue<>();
    public final CleanupQueue cleanupQueue = new CleanupQueue();

    public ConnectionPoolImpl(fl.TaskScheduler scheduler, int maxIdleConnections) {
        this.scheduler = scheduler;
        this.maxIdleConnections = maxIdleConnections;
    }
}
