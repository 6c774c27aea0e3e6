// Stand-in for a Media3 audio sink's pending output buffer (DefaultAudioSink internals): its size.
package audio;

public class OutputBuffer {
    public int size;
}
