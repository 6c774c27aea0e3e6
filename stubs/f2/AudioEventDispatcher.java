// Stand-in for a Media3 internal under a minified name (MediaCodecAudioRenderer's audio sink
// listener) (AudioRendererEventListener.EventDispatcher: its handler), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package f2;

public class AudioEventDispatcher {
    public android.os.Handler handler;
    public Object lastEvent;
}
