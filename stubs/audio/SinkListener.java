// Stand-in for Media3's AudioSink.Listener as DefaultAudioSink's callbacks call it (the calls in
// app/dispatch2/MultiTask).
package audio;

public interface SinkListener {
    void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onTrackReleased(ReleaseEvent event);

    void onResumed();

    void onRoutingChanged();
}
