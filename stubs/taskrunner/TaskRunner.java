// Stand-in for OkHttp's TaskRunner as its worker loop reaches it (internal), used only by the
// library kinds of androidx/room/k.kt.
package taskrunner;

import java.util.ArrayDeque;
import java.util.logging.Logger;

public class TaskRunner {
    /** A queued task: its name, its queue and one run (the delay before the next, or -1). */
    public abstract static class Task {
        public final String name;
        public Object queue;

        protected Task(String name) {
            this.name = name;
        }

        public abstract long runOnce();
    }

    public int runCount;
    public final Logger logger = Logger.getLogger(TaskRunner.class.getName());
    public final ArrayDeque<Task> ready = new ArrayDeque<>();

    public Task awaitTaskToRun() {
        return ready.poll();
    }

    public static void afterRun(TaskRunner runner, Task task, long delayNanos, boolean completedNormally) {
        if (delayNanos != -1L && completedNormally) {
            runner.ready.add(task);
        }
    }
}
