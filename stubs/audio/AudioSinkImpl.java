// Stand-in for Media3's DefaultAudioSink as its stream callbacks see it (its state is private):
// the listener, the active stream callback, the pending write and the flags that
// app/dispatch2/MultiTask reads and sets.
package audio;

import java.util.concurrent.atomic.AtomicInteger;

public class AudioSinkImpl {
    public static final AtomicInteger pendingCount = new AtomicInteger();

    /** The bytes written to the track and not yet played. */
    public static class PendingWrite {
        public int bytesPerFrame = -1;
        public Object buffer = new OutputBuffer();
    }

    public SinkListener listener;
    public StreamCallback activeCallback;
    public final PendingWrite pendingWrite = new PendingWrite();
    public AudioConfig config;
    public long lastFeedElapsedMs;
    public boolean started;
    public boolean drained;
}
