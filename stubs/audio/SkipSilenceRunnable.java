// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener) (the skip-silence
// event posted to the dispatcher's listener), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package audio;

public class SkipSilenceRunnable implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final boolean enabled;

    public SkipSilenceRunnable(AudioEventDispatcher dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = enabled;
    }
}
