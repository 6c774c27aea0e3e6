// Stand-in for the event a Media3 audio sink reports when an audio track is released
// (DefaultAudioSink internals).
package audio;

public class ReleaseEvent {
}
