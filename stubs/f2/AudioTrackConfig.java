// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (an audio track configuration), used only by the library kinds of
// app/licenses/ComponentHolder.java.
package f2;

public class AudioTrackConfig {
}
