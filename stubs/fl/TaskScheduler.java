// Stand-in for an OkHttp internal under a minified name (its connection pool) (the task runner it
// schedules cleanup on), used only by the library kinds of app/licenses/ComponentHolder.java.
package fl;

public class TaskScheduler {
    public static final TaskScheduler DEFAULT = new TaskScheduler();
}
