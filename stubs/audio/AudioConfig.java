// Stand-in for a Media3 audio sink's output configuration (DefaultAudioSink internals are
// private): the platform AudioFormat that app/dispatch2/MultiTask reads the sample rate from.
package audio;

import android.media.AudioFormat;

public class AudioConfig {
    public AudioFormat audioFormat;
}
