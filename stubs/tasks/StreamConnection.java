// Stand-in for the socket side of a speed-test download task (JSpeedTest's SpeedTestTask
// internals, which the served jar keeps private): the state and steps that tasks/HttpTask's
// kind 0 reads and calls. Each step does what its name says in the plainest way.
package tasks;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.util.ArrayList;

import player.StreamListener;

public class StreamConnection {
    public final ArrayList pageRequests = new ArrayList();
    public String scheme = "http";
    public String host;
    public int priority;
    public int length;
    public long ultPing;
    public long bufferStart;
    public long bufferTime;
    public Socket socket;
    public boolean playing;
    public boolean stopped;
    public BigDecimal contentSize = BigDecimal.ZERO;
    public BigDecimal transferRate = BigDecimal.ZERO;
    public String redirectUrl;

    public void stopSocket() {
        stopped = true;
        killSocket();
    }

    public void killSocket() {
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    public void stopwatch() {
        bufferTime = System.currentTimeMillis();
    }

    public void measureBandwidth() {
        long elapsed = Math.max(1L, bufferTime - bufferStart);
        transferRate = contentSize.multiply(BigDecimal.valueOf(8000L)).divide(BigDecimal.valueOf(elapsed), 2, BigDecimal.ROUND_HALF_UP);
    }

    public ConnectionEvent buffering(int state) {
        return new ConnectionEvent(state, contentSize, transferRate);
    }

    public void handleError(String message) {
        for (int i = 0; i < pageRequests.size(); i++) {
            ((StreamListener) pageRequests.get(i)).error(0, message);
        }
        killSocket();
    }

    public void respond_s(String url) {
        redirectUrl = url;
    }

    public void callDatapath(String url) {
        redirectUrl = url;
    }
}
