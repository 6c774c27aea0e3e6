package tv;

/**
 * The players' last step in onCreate on TV boxes (ExoPlayerActivity, ExoPlayerLiveActivity). Its
 * callers show no more than that it runs there, so it changes nothing.
 */
public final class TvHelper {
    private TvHelper() {
    }

    public static void setup() {
    }
}
