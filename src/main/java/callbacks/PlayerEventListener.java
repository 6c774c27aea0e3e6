/*
 * Receives the player events of both player screens and chooses which screen's views to update by
 * mode, casting the activity to match. Buffering shows the progress bar and every other state
 * hides it. A ready state starts the screen's timer once and clears the retry count. Errors
 * schedule delayed retries through DispatchRunnable until the limit is reached, then report the
 * error. The live screen also refreshes its play icon, track buttons and resolution when playback,
 * tracks or video size change.
 */
package callbacks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.nemosofts.material.Toasty;

import app.callbacks.ExoPlayerTask;
import app.callbacks.PlayerTimeoutTimer;
import app.dispatch.DispatchRunnable;

import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;

/**
 * The players' Player.Listener: mode 0 for ExoPlayerActivity, 1 for ExoPlayerLiveActivity.
 * Buffering shows the progress bar; the first ready state starts the player timeout
 * (PlayerTimeoutTimer) when one is set; an ended episode plays the next one; a playback error
 * retries the stream (DispatchRunnable 23/24) up to MAX_RETRIES times, after which the live
 * player offers its reset button. The live player's track buttons and resolution follow the
 * current tracks and video size.
 */
public final class PlayerEventListener implements Player.Listener {
    /**
     * Counts failures in a row. Errors 1 to 5 each schedule a retry, the sixth shows the error,
     * and any ready state in between starts the count again.
     */
    public static final int MAX_RETRIES = 5;
    /**
     * The wait before each retry is posted.
     */
    public static final long RETRY_DELAY_MS = 1000L;

    /**
     * Cast by mode, so it must be an ExoPlayerActivity for mode 0 and an ExoPlayerLiveActivity for
     * any other mode.
     */
    public final Activity activity;
    public final int mode;
    /**
     * Failed attempts since the last ready state or since the last give-up.
     */
    public int retries;

    public PlayerEventListener(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // A closing screen gets no view updates.
        if (activity.isFinishing()) {
            return;
        }
        // VISIBLE only while buffering, and GONE for idle, ready and ended.
        int progress = state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE;
        if (mode == 0) {
            ExoPlayerActivity player = (ExoPlayerActivity) activity;
            player.progressBar.setVisibility(progress);
            // Starts only while no timer is held, so later ready states after a seek or rebuffer
            // reuse the first timer. A value of 0 or less turns the timer off.
            if (state == Player.STATE_READY && player.hideTimer == null && player.autoHideMillis > 0) {
                player.hideTimer = new PlayerTimeoutTimer(player, player.autoHideMillis, 0).start();
            }
            // Queues the next-episode step on the main looper instead of running it inside this
            // listener call.
            if (state == Player.STATE_ENDED && "episodes".equals(player.playerType)) {
                new Handler(Looper.getMainLooper()).post(new ExoPlayerTask(player, 2));
            }
        } else {
            ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
            player.progressBar.setVisibility(progress);
            // Same rule for the live screen, with the lock delay and timer kind 1.
            if (state == Player.STATE_READY && player.countDownTimer == null && player.autoLockMillis > 0) {
                player.countDownTimer = new PlayerTimeoutTimer(player, player.autoLockMillis, 1).start();
            }
        }
        // Reaching ready in either mode means the stream recovered, so later errors get the full
        // retry budget.
        if (state == Player.STATE_READY) {
            retries = 0;
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // Only the live screen's button changes: pause while playing, play otherwise.
        if (mode == 1 && !activity.isFinishing()) {
            ((ExoPlayerLiveActivity) activity).playButton.setImageResource(
                    isPlaying ? R.drawable.ic_pause : androidx.media3.ui.R.drawable.exo_icon_play);
        }
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        if (mode == 1) {
            ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
            // Passes, in order, whether text, video and audio tracks are present.
            player.updateControlIcons(tracks.containsType(C.TRACK_TYPE_TEXT),
                    tracks.containsType(C.TRACK_TYPE_VIDEO), tracks.containsType(C.TRACK_TYPE_AUDIO));
            player.updateResolution();
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (mode == 1) {
            ((ExoPlayerLiveActivity) activity).updateResolution();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // No retries or messages for a closing screen.
        if (activity.isFinishing()) {
            return;
        }
        if (mode == 0) {
            ((ExoPlayerActivity) activity).progressBar.setVisibility(View.GONE);
        } else {
            ((ExoPlayerLiveActivity) activity).progressBar.setVisibility(View.GONE);
        }
        // With retries at 4 the count becomes 5 and one more retry is posted. The next error finds
        // 5 and gives up.
        if (retries < MAX_RETRIES) {
            retries++;
            // Code 23 retries the VOD player and 24 the live player, each after RETRY_DELAY_MS.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this, mode == 0 ? 23 : 24), RETRY_DELAY_MS);
            return;
        }
        // Cleared so a manual retry starts with the full five attempts.
        retries = 0;
        Toasty.makeText(activity, true, error.getMessage(), 0);
        // The live screen swaps previous and next for its reset button.
        if (mode == 1) {
            ExoPlayerLiveActivity player = (ExoPlayerLiveActivity) activity;
            player.resetButton.setVisibility(View.VISIBLE);
            player.previousButton.setVisibility(View.GONE);
            player.nextButton.setVisibility(View.GONE);
        }
    }
}
