// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (the skip-silence event posted to the dispatcher's listener), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package f2;

public class SkipSilenceTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final boolean enabled;

    public SkipSilenceTask(AudioEventDispatcher dispatcher, boolean enabled) {
        this.dispatcher = dispatcher;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = enabled;
    }
}
