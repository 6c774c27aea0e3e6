/*
 * Uses the same fields for two roles. As a PlaybackClock, target is a PlaybackParams, and
 * getPositionUs adds the time since lastValue, scaled by speed, to the stored lastTime. As a
 * download progress sink, target is a DownloadService: onProgress sends a start message once,
 * throttles updates to about every 100 ms and signals completion. It posts through the service's
 * uiHandler on the main thread, and through a lazily built ProgressHandler on the main looper from
 * other threads.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import app.handler.ProgressHandler;
import text.TextFormatter;

import oblenia.player.activity.DownloadService;

import media.common.PlaybackParams;
import media.engine.PlaybackClock;
import media.util.MediaUtils;

public final class ProgressClock implements PlaybackClock {
    public boolean started;
    public long lastTime;
    public long lastValue;
    public Object helper;
    public Object target;

    /**
     * Double-checked creation under the class lock, so concurrent threads build only one
     * ProgressHandler.
     */
    public void ensureHandler() {
        if ((ProgressHandler) this.helper != null) {
            return;
        }
        synchronized (ProgressClock.class) {
            if ((ProgressHandler) this.helper == null) {
                this.helper = new ProgressHandler(this, Looper.getMainLooper(), 10);
            }
        }
    }

    public void onProgress(long j, long j2, float f) {
        if (!this.started) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Handler handler = ((DownloadService) this.target).uiHandler;
                Message message = handler.obtainMessage();
                message.what = 0;
                handler.sendMessage(message);
            } else {
                ensureHandler();
                Message message = ((ProgressHandler) this.helper).obtainMessage();
                message.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", j2);
                message.setData(bundle);
                ((ProgressHandler) this.helper).sendMessage(message);
            }
            this.started = true;
        }
        // All three arguments at -1 are forwarded unchanged and bypass the timing state.
        if (j == -1L && j2 == -1L && f == -1.0f) {
            postProgress(-1L, -1L, -1.0f, -1.0f);
            return;
        }
        long elapsed = System.currentTimeMillis() - this.lastTime;
        // Example: lastValue 3000, a current count of 5000 and 200 ms since the last post give a
        // speed of (5000 - 3000) / 200 = 10 per ms. Zero elapsed time divides by 1 instead of 0.
        // Updates that reach the total or percent 1 pass even under 100 ms.
        if (elapsed >= 100 || j == j2 || f >= 1.0f) {
            long divisor = elapsed == 0L ? elapsed + 1L : elapsed;
            postProgress(j, j2, f, (j - this.lastValue) / divisor);
            this.lastTime = System.currentTimeMillis();
            this.lastValue = j;
        }
        // The what 3 message is sent only when the count reaches the total or the percent reaches
        // 1, and only off the main thread.
        if (j != j2 && !(f >= 1.0f) || Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        ensureHandler();
        Message message = ((ProgressHandler) this.helper).obtainMessage();
        message.what = 3;
        ((ProgressHandler) this.helper).sendMessage(message);
    }

    public void postProgress(long j, long j2, float f, float f2) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            postPercent(f);
            return;
        }
        ensureHandler();
        Message message = ((ProgressHandler) this.helper).obtainMessage();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putLong("numBytes", j);
        bundle.putLong("totalBytes", j2);
        bundle.putFloat("percent", f);
        bundle.putFloat("speed", f2);
        message.setData(bundle);
        ((ProgressHandler) this.helper).sendMessage(message);
    }

    public void postPercent(float f) {
        Boolean bool = Boolean.FALSE;
        DownloadService downloadService = (DownloadService) this.target;
        Handler handler = downloadService.uiHandler;
        // Sends only when isCancelled equals FALSE, so a null flag also suppresses it. A percent
        // of 0.456 becomes the integer 45, which is passed to TextFormatter.concat for the message
        // text; DownloadHandler's code 1 branch parses that text as an integer.
        if (bool.equals(downloadService.isCancelled)) {
            Message message = handler.obtainMessage();
            message.what = 1;
            message.obj = TextFormatter.concat((int) (f * 100.0f), "", new StringBuilder());
            handler.sendMessage(message);
        }
    }

    public void resetPosition(long position) {
        this.lastTime = position;
        if (this.started) {
            this.lastValue = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        if (!this.started) {
            this.lastValue = SystemClock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public PlaybackParams getPlaybackParameters() {
        return (PlaybackParams) this.target;
    }

    @Override
    public long getPositionUs() {
        long position = this.lastTime;
        if (this.started) {
            long elapsed = SystemClock.elapsedRealtime() - this.lastValue;
            PlaybackParams params = (PlaybackParams) this.target;
            // Example: lastTime 1,000,000, 500 ms since lastValue, speed 2 and scaledUsPerMs 2000
            // give 1,000,000 + 500 × 2000 = 2,000,000.
            return (params.speed == 1.0f ? MediaUtils.msToUs(elapsed) : elapsed * params.scaledUsPerMs) + position;
        }
        return position;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public void setPlaybackParameters(PlaybackParams params) {
        if (this.started) {
            // Folds the elapsed time into lastTime and restarts the baseline before the parameters
            // are swapped, so time already played is counted at the old speed.
            resetPosition(getPositionUs());
        }
        this.target = params;
    }
}
