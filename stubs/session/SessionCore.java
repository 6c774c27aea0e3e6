// Stand-in for Media3 session's MediaSessionImpl (internal): its player and setMediaItems, as
// app/dispatch2/WrappedAction calls them.
package session;

import java.util.List;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public class SessionCore {
    /** The session's player, with the item index under the name the session code uses. */
    public static class SessionPlayer {
        public final Player player;

        public SessionPlayer(Player player) {
            this.player = player;
        }

        public int getCurrentItemIndex() {
            return player.getCurrentMediaItemIndex();
        }

        public long getCurrentPosition() {
            return player.getCurrentPosition();
        }
    }

    public SessionPlayer player;

    public Object setMediaItems(ControllerRecord controller, List items, int startIndex, long startPositionMs) {
        player.player.setMediaItems((List<MediaItem>) items, startIndex, startPositionMs);
        return items;
    }
}
