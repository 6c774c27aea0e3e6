// Stand-in for Media3's loudness codec controller as the renderer keeps it (a platform
// LoudnessCodecController on API 35), used only by the library kinds of
// app/licenses/ComponentHolder.java.
package jj;

public class LoudnessController {
    public int audioSessionId;

    public void setAudioSessionId(int sessionId) {
        audioSessionId = sessionId;
    }
}
