/*
 * Serves as a single implementation of several callback interfaces, and the int kind chooses
 * behaviour only in construct and invoke. apply reads each transport context that at least one
 * event refers to from a SQLite database and builds a list of them. get checks, on API level 34
 * only, whether a one-pixel hardware bitmap copy fails. invoke routes listener events: kinds 0 to
 * 11 only type-check the listener, 17 to 20 report audio sink underrun, release, resume and drain,
 * and any other kind reports a routing change. The static helpers each throw at once with a
 * message built from their arguments.
 */
package app.dispatch2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

import audio.AudioConfig;
import audio.AudioSinkImpl;
import audio.OutputBuffer;
import audio.ReleaseEvent;
import audio.SinkHandle;
import audio.SinkListener;
import audio.StreamCallback;

import backend.TransportContexts;

import errors.CodedException;

import inapp.InAppLogger;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

import priority.PriorityCodes;

import store.DbFunction;

import com.bumptech.glide.util.GlideSuppliers.GlideSupplier;

import transport.AdultDialogState;

import androidx.media3.common.util.ListenerSet.Event;
import androidx.media3.common.util.Util;

public final class MultiTask implements Event, DbFunction, GlideSupplier, OnSuccessListener, ObjectConstructor {

    /**
     * Set at construction and never changed; construct and invoke read it, and the other callbacks
     * ignore it.
     */
    public final int kind;

    public MultiTask(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object arg) {
        // The argument must be a SQLiteDatabase or the cast throws. DISTINCT over the join yields
        // each context that has events once, however many events point at it; only columns 1 to 3
        // are read below.
        Cursor cursor = ((SQLiteDatabase) arg)
                .rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                new String[0]);
        ArrayList list;
        try {
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                AdultDialogState builder = TransportContexts.builder();
                builder.setBackendName(cursor.getString(1));
                // The stored integer is mapped back to a priority through PriorityCodes.fromCode.
                builder.priority = PriorityCodes.fromCode(cursor.getInt(2));
                String extras = cursor.getString(3);
                // Extras are stored as Base64 text and decoded with default flags; a null column
                // stays null rather than becoming an empty array.
                builder.extras = extras == null ? null : Base64.decode(extras, 0);
                list.add(builder.build());
            }
        } finally {
            // Closing in finally releases the cursor even when a row fails to decode or build.
            cursor.close();
        }
        // When no rows match, the result is an empty list, never null.
        return list;
    }

    @Override
    public Object construct() {
        // Kinds 23 to 28 each pick a specific collection, and every other kind, including the 0 to
        // 20 that invoke uses, gets a LinkedHashSet. Each call returns a new empty instance.
        return switch (kind) {
            case 23 -> new LinkedTreeMap(true);
            case 24 -> new LinkedHashMap();
            case 25 -> new TreeMap();
            case 26 -> new ConcurrentHashMap();
            case 27 -> new ConcurrentSkipListMap();
            case 28 -> new ArrayList();
            default -> new LinkedHashSet();
        };
    }

    @Override
    public Object get() {
        boolean value = false;
        // Only API level 34 runs the probe; every other level returns false without allocating a
        // bitmap.
        if(Build.VERSION.SDK_INT == 34) {
            // A failed hardware copy signals that gainmap decoding needs the workaround.
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);
            // Bitmap.copy returns null when the hardware conversion fails, so a null result makes
            // the method answer true.
            Bitmap result = bitmap.copy(Bitmap.Config.HARDWARE, false);
            // The source is recycled at once, since only the outcome of the copy matters.
            bitmap.recycle();
            value = result == null;
            // The guard means the message string is built only when verbose logging is enabled for
            // that tag.
            if(Log.isLoggable("GainmapWorkaroundCalc", Log.VERBOSE)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=" + value);
            }
            // A successful copy is recycled too, so the probe keeps no bitmap alive.
            if (result != null) {
                result.recycle();
            }
        }
        return value;
    }

    @Override
    public void invoke(Object value) {
        // Kinds 0 to 11 only cast and null-check the listener, so a wrong type or a null throws
        // and otherwise nothing happens. Kinds 12 to 16 and anything above 20 reach the default
        // branch.
        switch(kind) {
            case 0:
                ((MetricsReporter) value).getClass();
                return;
            case 1:
                ((MetricsReporter) value).getClass();
                return;
            case 2:
                ((MetricsReporter) value).getClass();
                return;
            case 3:
                ((MetricsReporter) value).getClass();
                return;
            case 4:
                ((MetricsReporter) value).getClass();
                return;
            case 5:
                ((MetricsReporter) value).getClass();
                return;
            case 6:
                ((MetricsReporter) value).getClass();
                return;
            case 7:
                ((MetricsReporter) value).getClass();
                return;
            case 8:
                ((MetricsReporter) value).getClass();
                return;
            case 9:
                ((MetricsReporter) value).getClass();
                return;
            case 10:
                ((MetricsReporter) value).getClass();
                return;
            case 11:
                ((MetricsReporter) value).getClass();
                return;
            case 17:
                StreamCallback callback = (StreamCallback) value;
                AudioSinkImpl sink = callback.sink;
                // An underrun is reported only for the sink's active callback, and only when a
                // listener is attached.
                if (callback.equals(sink.activeCallback) && sink.listener != null) {
                    SinkListener listener = sink.listener;
                    // This is the media3 unset-time value; it stays unchanged when the frame size
                    // is unknown (-1).
                    long positionUs = -9223372036854775807L;
                    int bytesPerFrame = sink.pendingWrite.bytesPerFrame;
                    if (bytesPerFrame != -1) {
                        // Buffered bytes divided by the frame size give frames, then a duration at
                        // the format's sample rate. For example, 4096 bytes at 4 bytes per frame
                        // is 1024 frames, which at 48000 Hz is 21333 µs and is passed on as 21 ms.
                        long frames = ((OutputBuffer) sink.pendingWrite.buffer).size / bytesPerFrame;
                        AudioConfig config = sink.config;
                        config.getClass();
                        positionUs = Util.sampleCountToDurationUs(frames, config.audioFormat.getSampleRate());
                    }
                    // Time since the sink was last fed, in elapsed-realtime milliseconds.
                    long elapsedMs = SystemClock.elapsedRealtime() - sink.lastFeedElapsedMs;
                    listener.onUnderrun(((OutputBuffer) sink.pendingWrite.buffer).size, Util.usToMs(positionUs), elapsedMs);
                }
                return;
            case 18:
                StreamCallback releasedCallback = (StreamCallback) value;
                releasedCallback.getClass();
                // The shared pending counter drops on each release, whether or not a listener is
                // attached.
                AudioSinkImpl.pendingCount.getAndDecrement();
                AudioSinkImpl releasedSink = releasedCallback.sink;
                SinkListener releaseListener = releasedSink.listener;
                if (releaseListener != null) {
                    int ownerId = releasedCallback.owner.id;
                    releaseListener.onTrackReleased(new ReleaseEvent());
                }

                return;
            case 19:
                StreamCallback resumedCallback = (StreamCallback) value;
                AudioSinkImpl resumedSink = resumedCallback.sink;
                if (resumedCallback.equals(resumedSink.activeCallback)) {
                    SinkListener resumeListener = resumedSink.listener;
                    // A resume is reported only for the active callback, with a listener attached
                    // and the sink already started.
                    if (resumeListener != null && resumedSink.started) {
                        resumeListener.onResumed();
                        return;
                    }

                }

                return;
            case 20:
                StreamCallback drainCallback = (StreamCallback) value;
                AudioSinkImpl drainSink = drainCallback.sink;
                if (drainCallback.equals(drainSink.activeCallback)) {
                    // Only the active callback may mark the sink drained, and no listener is told
                    // about it here.
                    drainSink.drained = true;

                }

                return;
            default:
                // Any kind not matched above, for example 12 or 21, treats the value as a
                // SinkHandle.
                SinkHandle handle = (SinkHandle) value;
                AudioSinkImpl handleSink = handle.sink;
                SinkListener routingListener = handleSink.listener;
                if(routingListener != null) {
                    routingListener.onRoutingChanged();
                }
        }
    }

    @Override
    public void onSuccess(Object value) {
        // The value must be a String; any other type throws ClassCastException.
        String installationId = (String)value;
        InAppLogger.logInfo("Starting InAppMessaging runtime with Installation ID " + installationId);
    }

    public static void throwWithMessage(Object value, String message) {
        // The message comes first, then the text of value. A null value throws
        // NullPointerException from toString instead of the coded exception, which carries code 3.
        throw new CodedException(message + value.toString(), 3);
    }

    public static void throwIoException(Object value, String message) throws IOException {
        // Unlike throwWithMessage, a null value here is appended as the text null.
        throw new IOException(message + value);
    }

    public static void throwIllegalState(Object value, Object value2, Object value3, Throwable value4) {
        // The leading empty string forces string concatenation of the three values; value4 becomes
        // the cause.
        throw new IllegalStateException("" + value + value2 + value3, value4);
    }
}
