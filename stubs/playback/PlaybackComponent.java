// Stand-in for a Media3 component that can be reset (internal).
package playback;

public class PlaybackComponent {
    public boolean reset;

    public void reset() {
        reset = true;
    }
}
