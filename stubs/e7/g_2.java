// Stand-in for a library executor under a minified name (w takes a task and runs it when it is a
// Runnable), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package e7;

public class g_2 {
    public void w(Object task) {
        if (task instanceof Runnable) {
            ((Runnable) task).run();
        }
    }
}
