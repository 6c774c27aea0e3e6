// Stand-in for Media3's Util.msToUs as the clock code calls it.
package media.util;

public final class MediaUtils {
    private MediaUtils() {
    }

    public static long msToUs(long timeMs) {
        return timeMs == Long.MIN_VALUE + 1 || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
