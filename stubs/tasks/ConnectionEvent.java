// Stand-in for a speed-test progress report (JSpeedTest's SpeedTestReport as its task builds it):
// what tasks/StreamConnection.buffering hands to the listeners.
package tasks;

import java.math.BigDecimal;

public class ConnectionEvent {
    public final int state;
    public final BigDecimal bytes;
    public final BigDecimal bitsPerSecond;

    public ConnectionEvent(int state, BigDecimal bytes, BigDecimal bitsPerSecond) {
        this.state = state;
        this.bytes = bytes;
        this.bitsPerSecond = bitsPerSecond;
    }
}
