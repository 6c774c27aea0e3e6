// Stand-in for Media3's SystemHandlerWrapper (internal): the platform Handler it wraps and the
// message holder it hands out.
package media.util;

import android.os.Handler;

public class MessageHandler {
    public final Handler handler;

    public MessageHandler(Handler handler) {
        this.handler = handler;
    }

    public static PendingMessage obtainPendingMessage() {
        return new PendingMessage();
    }
}
