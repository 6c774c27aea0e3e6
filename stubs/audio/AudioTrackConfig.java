// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener) (decoder counters /
// an audio track configuration), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package audio;

public class AudioTrackConfig {
}
