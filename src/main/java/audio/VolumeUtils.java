package audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.LoudnessEnhancer;

import oblenia.player.utils.player.CustomPlayerView;

/**
 * The players' volume keys: the music stream's volume, shown on the player view, and past the
 * maximum a loudness boost on the player's audio session.
 */
public final class VolumeUtils {
    /** Each press past the maximum adds this gain, up to MAX_BOOST_MB (millibels). */
    public static final int BOOST_STEP_MB = 500;
    public static final int MAX_BOOST_MB = 3000;

    private VolumeUtils() {
    }

    public static int getVolume(Context context, boolean max, AudioManager audioManager) {
        return max ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static void changeVolume(Context context, AudioManager audioManager, CustomPlayerView playerView,
                                    boolean up, int current) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                up ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        if (playerView != null) {
            playerView.showVolume(" " + getVolume(context, false, audioManager));
        }
    }

    /** At the maximum volume, raises the enhancer's gain by one step when boost is true. */
    public static void applyLoudness(CustomPlayerView playerView, LoudnessEnhancer enhancer, boolean up,
                                     boolean boost, int max) {
        int gain = 0;
        if (boost && enhancer != null) {
            gain = Math.min(MAX_BOOST_MB, Math.round(enhancer.getTargetGain()) + (up ? BOOST_STEP_MB : -BOOST_STEP_MB));
            enhancer.setTargetGain(Math.max(0, gain));
            enhancer.setEnabled(gain > 0);
        }
        if (playerView != null) {
            playerView.showVolume(gain > 0 ? " " + max + " +" + gain / 100 + "dB" : " " + max);
        }
    }
}
