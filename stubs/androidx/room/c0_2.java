// Stand-in for Room's TransactionExecutor as its task lambda calls it (app/dispatch/TaskRunner
// kinds 2/24): b() runs the next queued task on the executor.
package androidx.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class c0_2 {
    public final Executor executor;
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public c0_2(Executor executor) {
        this.executor = executor;
    }

    public synchronized void b() {
        Runnable next = tasks.poll();
        if (next != null) {
            executor.execute(next);
        }
    }
}
