// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (the audio session id event posted to the dispatcher's listener), used only by the
// library kinds of app/licenses/ComponentHolder.java.
package d2;

public class IntValueTask implements Runnable {
    public final int value;
    public final int kind;
    public final f2.AudioEventDispatcher dispatcher;

    public IntValueTask(int value, int kind, f2.AudioEventDispatcher dispatcher) {
        this.value = value;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = value;
    }
}
