// Stand-in for Media3's SystemHandlerWrapper.SystemMessage (internal): a message to send.
package media.util;

import android.os.Message;

public class PendingMessage {
    public Message message;

    public void sendToTarget() {
        message.sendToTarget();
        message = null;
    }
}
