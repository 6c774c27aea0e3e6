/*
 * Runs one step of a task: mode 0 calls onPreExecute on the current thread, then queues a mode-1
 * copy on the task's executor, which must be a ThreadPoolExecutor or the cast throws. Mode 1 runs
 * doInBackground and posts a ResultRunnable with the result to the task's handler.
 */
package app.iptv.util;

import android.util.Log;

import java.util.concurrent.ThreadPoolExecutor;

import tasks.ResultRunnable;

public final class TaskRunnable implements Runnable {
    public final int mode;
    public final AsyncTask owner;

    public TaskRunnable(AsyncTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                AsyncTask task = owner;
                task.onPreExecute();
                ((ThreadPoolExecutor) task.executor).execute(new TaskRunnable(task, 1));
                return;
            default:
                AsyncTask task2 = owner;
                try {
                    String result = task2.doInBackground();
                    // Hand the result back through the task's handler
                    task2.getHandler().post(new ResultRunnable(9, task2, result));
                } catch (Exception e) {
                    Log.e("AsyncTaskExecutor", "Error executing task", e);
                    // A failed background step is logged and still posts, with a null result, so
                    // the handler side gets a callback either way.
                    task2.getHandler().post(new ResultRunnable(9, task2, null));
                }
                return;
        }
    }
}
