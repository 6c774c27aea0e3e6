// Stand-in for Media3's ExoPlayerImpl log tag (read by the player's internal lambdas).
package util;

public final class Logger {
    public static final String TAG = "ExoPlayerImpl";

    private Logger() {
    }
}
