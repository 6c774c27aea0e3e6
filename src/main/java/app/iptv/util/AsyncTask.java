package app.iptv.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's background task: execute() runs onPreExecute on the main thread (TaskRunnable 0),
 * doInBackground on the task's own thread (TaskRunnable 1), then onPostExecute(result) back on
 * the main thread (tasks.ResultRunnable 9). A cancelled task skips onPostExecute.
 */
public abstract class AsyncTask {
    public final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    /** @param threads the size of the task's thread pool (0 or 1: one thread) */
    public AsyncTask(int threads) {
        int size = Math.max(1, threads);
        ThreadPoolExecutor pool = new ThreadPoolExecutor(size, size, 1L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        pool.allowCoreThreadTimeOut(true);
        this.executor = pool;
    }

    public Handler getHandler() {
        return handler;
    }

    public void execute() {
        handler.post(new TaskRunnable(this, 0));
    }

    public void onPreExecute() {
    }

    public abstract String doInBackground();

    public void onPostExecute(Object result) {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** Stops the task: its result is no longer delivered. */
    public void cancel() {
        cancelled = true;
        executor.shutdownNow();
    }

    /** Releases the task's thread once its work is done. */
    public void shutdown() {
        executor.shutdown();
    }
}
