// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener) (an audio event
// posted to the dispatcher's listener), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package audio;

public class AudioEventRunnable implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Object event;

    public AudioEventRunnable(AudioEventDispatcher dispatcher, AudioTrackConfig counters, int kind) {
        this.dispatcher = dispatcher;
        this.event = counters;
    }

    public AudioEventRunnable(AudioEventDispatcher dispatcher, long positionMs) {
        this.dispatcher = dispatcher;
        this.event = positionMs;
    }

    public AudioEventRunnable(AudioEventDispatcher dispatcher, int count, long oldest, long newest) {
        this.dispatcher = dispatcher;
        this.event = new long[]{count, oldest, newest};
    }

    public AudioEventRunnable(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.event = error;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = event;
    }
}
