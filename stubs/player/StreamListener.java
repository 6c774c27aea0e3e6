// Stand-in for JSpeedTest's speed-test listener as its task calls it: an error code with a
// message, or a progress report.
package player;

import tasks.ConnectionEvent;

public interface StreamListener {
    void error(int code, String message);

    void buffering(ConnectionEvent event);
}
