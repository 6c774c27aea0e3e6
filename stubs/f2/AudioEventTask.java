// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (an audio event posted to the dispatcher's listener), used only by the library kinds of
// app/licenses/ComponentHolder.java.
package f2;

public class AudioEventTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Object event;

    public AudioEventTask(AudioEventDispatcher dispatcher, Exception error, int kind) {
        this.dispatcher = dispatcher;
        this.event = error;
    }

    public AudioEventTask(AudioEventDispatcher dispatcher, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        this.dispatcher = dispatcher;
        this.event = new long[]{bufferSize, bufferSizeMs, elapsedSinceLastFeedMs};
    }

    public AudioEventTask(AudioEventDispatcher dispatcher, AudioTrackConfig config, int kind) {
        this.dispatcher = dispatcher;
        this.event = config;
    }

    public AudioEventTask(AudioEventDispatcher dispatcher, long position) {
        this.dispatcher = dispatcher;
        this.event = position;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = event;
    }
}
