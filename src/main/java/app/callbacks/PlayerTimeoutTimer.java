/*
 * Countdown timer shared by the two player screens and a TaskRunner. While it runs, it copies the
 * remaining time into the owning activity. When it ends, it asks that activity's helper to apply
 * the player timeout, or for the TaskRunner calls onTimerFinish. The target is cast according to
 * the mode, so the activity given to the first constructor must be the class that the mode names.
 */
package app.callbacks;

import android.os.CountDownTimer;

import constants.AppConstants;
import handlers.ResultCallback;
import app.dispatch.TaskRunner;

import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;

// mode 0: ExoPlayerActivity, 1: ExoPlayerLiveActivity, 2: TaskRunner
public final class PlayerTimeoutTimer extends CountDownTimer {

    public static final int MODE_PLAYER = 0;
    public static final int MODE_NONE = 0;

    public final int mode;
    public final Object target;

    public PlayerTimeoutTimer(androidx.nemosofts.BaseActivity activity, long ms, int mode) {
        // onTick runs about once a second with the milliseconds left; for example, a 5000 ms timer
        // reports roughly 5000, 4000, 3000 and so on.
        super(ms, 1000);
        this.mode = mode;
        target = activity;
    }

    public PlayerTimeoutTimer(long ms, TaskRunner runner) {
        super(ms, 1000);
        mode = 2;
        target = runner;
    }

    private final void skipTick(long ms) {}

    @Override
    public final void onTick(long ms) {
        switch (mode) {
            case 0 -> ((ExoPlayerActivity) target).autoHideMillis = ms;
            case 1 -> ((ExoPlayerLiveActivity) target).autoLockMillis = ms;
            // The TaskRunner mode ignores ticks and acts only when the timer finishes.
            default -> {
            }
        }
    }

    @Override
    public final void onFinish() {
        switch (mode) {
            case 0 -> {
                ExoPlayerActivity ea = (ExoPlayerActivity) target;
                // break exits the switch, so no timeout is applied while the screen is finishing,
                // in picture-in-picture mode, or showing media info.
                if (ea.isFinishing() || ea.inPipMode || ea.mediaInfoShown) break;
                boolean playing = ea.player != null && ea.player.isPlaying();
                // The timeout is applied with whether the player is playing at the moment the
                // timer ends.
                ea.preferenceHelper.onTimeout(AppConstants.playerTimeout, playing, new ResultCallback(16));
            }
            case 1 -> {
                ExoPlayerLiveActivity la = (ExoPlayerLiveActivity) target;
                // The live screen applies the same three checks, using infoOverlayShown in place
                // of mediaInfoShown.
                if (la.isFinishing() || la.inPipMode || la.infoOverlayShown) break;
                boolean playing = la.player != null && la.player.isPlaying();
                la.localDb.onTimeout(AppConstants.playerTimeout, playing, new ResultCallback(17));
            }
            default -> ((TaskRunner) target).onTimerFinish();
        }
    }
}
