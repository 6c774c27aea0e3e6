// Stand-in for a Media3 internal (DecoderAudioRenderer's audio sink listener)
// (AudioRendererEventListener.EventDispatcher: its handler), used only by the library kinds of
// app/iptv/dispatch/TaskDispatcher.java.
package audio;

public class AudioEventDispatcher {
    public android.os.Handler handler;
    public Object lastEvent;
}
