// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (MediaCodecAudioRenderer as its sink listener reaches it), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package f2;

public class AudioRenderer {
    public final AudioEventDispatcher eventDispatcher = new AudioEventDispatcher();
    public jj.LoudnessController loudnessController;
    public d2.WakeupListener wakeupListener;
    public boolean positionDiscontinuity;
    public boolean silenceSkipped;
    public boolean positionAdvancing;
    public int capabilityChanges;

    public void onRendererCapabilitiesChanged() {
        capabilityChanges++;
    }
}
