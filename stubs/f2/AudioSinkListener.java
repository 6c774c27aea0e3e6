// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener), used only by the library kinds of app/licenses/ComponentHolder.java.
package f2;

public interface AudioSinkListener {
    void onAudioCapabilitiesChanged();

    void onAudioSinkError(Exception exc);

    void onAudioSessionIdChanged(int sessionId);

    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onOffloadBufferFull();

    void onSkipSilenceEnabledChanged(boolean enabled);

    void onPositionDiscontinuity();

    void onSilenceSkipped();

    void onAudioTrackReleased(AudioTrackConfig config);

    void onAudioTrackInitialized(AudioTrackConfig config);

    void onOffloadBufferEmptying();

    void onPositionAdvancing(long position);
}
