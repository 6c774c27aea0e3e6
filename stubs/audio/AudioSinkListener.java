// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener), used only by the
// library kinds of app/iptv/dispatch/TaskDispatcher.java.
package audio;

public interface AudioSinkListener {
    void onDecoderDisabled(AudioTrackConfig counters);

    void onAudioPosition(long positionMs);

    void onDecoderReleased(AudioTrackConfig counters);

    void onVideoFrameDropped(int droppedFrameCount, long oldestFrameEventTimeStamp, long newestFrameEventTimeStamp);

    void onSessionIdChanged(int audioSessionId);

    void dispatchEnabled(boolean skipSilenceEnabled);

    void onSkippedSilence();

    void onAudioSinkError(Exception audioSinkError);

    void onCapabilitiesChanged();

    void notifyDiscontinuity();

    void onBufferFull();

    void onDrained();
}
