// Stand-in for a library's retry scheduler (unidentified library), used only by the library kinds
// of app/iptv/dispatch/TaskDispatcher.java.
package retry;

public class RetryScheduler {
    public int retries;
}
