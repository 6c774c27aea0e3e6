package tasks;

import app.iptv.util.AsyncTask;

/** Runs on the main thread: kind 9 hands an AsyncTask's background result to onPostExecute. */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final AsyncTask task;
    public final String result;

    public ResultRunnable(int kind, AsyncTask task, String result) {
        this.kind = kind;
        this.task = task;
        this.result = result;
    }

    @Override
    public void run() {
        if (!task.isCancelled()) {
            task.onPostExecute(result);
        }
    }
}
