// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener) (the audio session id
// event posted to the dispatcher's listener), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package tasks;

public class IntEventRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final audio.AudioEventDispatcher dispatcher;

    public IntEventRunnable(int value, int kind, audio.AudioEventDispatcher dispatcher) {
        this.value = value;
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public void run() {
        dispatcher.lastEvent = value;
    }
}
