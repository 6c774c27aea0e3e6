// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener) (DecoderAudioRenderer
// as its sink listener reaches it), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package audio;

public class AudioRendererBase {
    public final AudioEventDispatcher eventDispatcher = new AudioEventDispatcher();
    public boolean hasReportedAudioPositionAdvancing;
    public boolean hasPendingReportedSkippedSilence;
    public boolean allowPositionDiscontinuity;
    public int capabilityChanges;

    public void onRendererCapabilitiesChanged() {
        capabilityChanges++;
    }

    public void onPositionDiscontinuity() {
        allowPositionDiscontinuity = true;
    }
}
