// Stand-in for Media3's ExoPlayerImplInternal as its audio focus listener reaches it (internal):
// the handler its messages go to.
package media.engine;

import media.util.MessageHandler;

public class PlaybackEngine {
    public MessageHandler handler;
}
