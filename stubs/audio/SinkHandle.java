// Stand-in for Media3 DefaultAudioSink's routing-change handle: the sink it reports for.
package audio;

public class SinkHandle {
    public AudioSinkImpl sink;
}
