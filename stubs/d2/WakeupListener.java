// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (the renderer wakeup listener and its owner), used only by the library kinds of
// app/licenses/ComponentHolder.java.
package d2;

public class WakeupListener {
    /** The player internals that are told the offload buffer is emptying. */
    public static class Owner {
        public boolean offloadEmptying;
    }

    public final Owner owner = new Owner();
    public int wakeups;

    public void onWakeup() {
        wakeups++;
    }
}
