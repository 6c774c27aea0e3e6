// Stand-in for JSpeedTest's listener fan-out helpers (package-private in the served jar): what
// tasks/HttpTask calls to tell its listeners about the response.
package listeners;

import java.util.ArrayList;

import http.HttpResponse;
import player.StreamListener;

public final class ListenerNotifier {
    private ListenerNotifier() {
    }

    public static void notifyHeaders(Object head, ArrayList listeners) {
        // the listeners here take no head event
    }

    public static void notifyResponse(ArrayList listeners, HttpResponse response) {
        // the listeners here take no response event
    }

    public static void notifyTimeout(ArrayList listeners, String message, boolean upload) {
        for (int i = 0; i < listeners.size(); i++) {
            ((StreamListener) listeners.get(i)).error(3, message);
        }
    }
}
