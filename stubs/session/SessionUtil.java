// Stand-in for Media3's audio event delivery to the player (ExoPlayerImpl internals): hands the
// payload to the player's event sink when it takes one.
package session;

import player.SessionPayload;

public final class SessionUtil {
    public interface EventSink {
        void onEvent(SessionPayload payload);
    }

    private SessionUtil() {
    }

    public static void deliver(Object eventSink, SessionPayload payload) {
        if (eventSink instanceof EventSink) {
            ((EventSink) eventSink).onEvent(payload);
        }
    }
}
