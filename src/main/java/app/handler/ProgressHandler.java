package app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.callbacks.ProgressClock;

import oblenia.player.activity.DownloadService;

/**
 * Brings a download's progress, reported by ProgressClock on the download thread, to the main
 * thread: what 1 (started) shows the item in the notification, what 2 (progress) and what 3
 * (finished) post the percent to the service's UI handler.
 */
public final class ProgressHandler extends Handler {

    public final ProgressClock clock;
    public final int kind;

    public ProgressHandler(ProgressClock clock, Looper looper, int kind) {
        super(looper);
        this.clock = clock;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                ((DownloadService) clock.target).uiHandler.sendEmptyMessage(0);
                break;
            case 2:
                clock.postPercent(msg.getData().getFloat("percent"));
                break;
            case 3:
                clock.postPercent(1.0f);
                break;
            default:
                break;
        }
    }
}
