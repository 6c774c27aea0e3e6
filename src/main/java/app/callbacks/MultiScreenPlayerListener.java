/*
 * Reacts to player events for one screen of the multi-screen view and keeps that screen's retry
 * count and views on the shared MultipleScreenActivity. Each error raises the screen's counter and
 * posts a runnable to the main looper after 600 ms, until the counter has reached 5. One more
 * error after that releases the player and swaps its views for the error view. Reaching the ready
 * state shows the player views, hides the spinner and sets the counter back to 1, so a stream that
 * recovers gets a fresh run of retries. Buffering shows the spinner again, and nothing is done
 * while the activity is finishing.
 */
package app.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import app.dispatch.DispatchRunnable;
import oblenia.player.R;
import oblenia.player.activity.MultipleScreenActivity;

import java.util.List;

/**
 * Player listener for one of four screens in MultipleScreenActivity. index 0, 1 and 2 select
 * screens one to three, and any other index is handled as screen four. Only onPlayerError and
 * onPlaybackStateChanged do anything;
 * every other callback returns at once for all indexes.
 */
public final class MultiScreenPlayerListener implements androidx.media3.common.Player.Listener {
    /**
     * Chooses which screen's fields on activity this listener reads and writes. It is final, so a
     * listener never moves to another screen.
     */
    public final int index;
    /**
     * Holds the players, error counters, progress bars, error views and frames for all four
     * screens. The listeners share this one object, and each touches only its own screen's fields.
     */
    public final MultipleScreenActivity activity;

    public MultiScreenPlayerListener(MultipleScreenActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    /**
     * Track choices are left to the player, and nothing on screen reacts to them.
     */
    public final void onTrackSelectionParametersChanged(androidx.media3.common.TrackSelectionParameters tracks) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Player views are revealed when the state reaches ready in onPlaybackStateChanged, not on the
     * first rendered frame, so this callback stays empty.
     */
    public final void onRenderedFirstFrame() {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * This is the list form of the cue callback. Like the CueGroup form further down, it draws no
     * subtitles.
     */
    public final void onCues(List list) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Volume changes, whether on the device or the player, are not reflected in any screen's
     * views.
     */
    public final void onDeviceVolumeChanged(int value, boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Each branch repeats the same steps on its own screen's counter, player and views. Only the
     * runnable posted for a retry differs between screens.
     */
    public final void onPlayerError(androidx.media3.common.PlaybackException error) {
        switch(this.index) {
            case 0:
                // A finishing activity gets neither a toast nor a retry, so nothing is posted to a
                // screen that is closing.
                if (!this.activity.isFinishing()) {
                    MultipleScreenActivity screen;
                    // The check runs before the increment. A count of 4 passes, becomes 5 and
                    // shows "5/5". A count of 5 fails the check and drops to the give-up path
                    // below.
                    if ((screen = this.activity).errorCountOne < 5) {
                        ++screen.errorCountOne;
                        // onPlaybackStateChanged resets the counter to 1 whenever the player reaches state 3. From
                        // there, errors toast "2/5", "3/5", "4/5" and "5/5", each posting a new
                        // attempt on the main looper 600 ms later. The next error after that gives
                        // up. Screen one posts DispatchRunnable with code 29; the others post
                        // DelayedActionRunnable with codes 0 to 2.
                        Toast.makeText(this.activity, "Playback error - " + this.activity.errorCountOne + "/5 ", Toast.LENGTH_SHORT).show();
                        (new Handler(Looper.getMainLooper())).postDelayed(new DispatchRunnable(this, 29), 600L);
                        return;
                    }

                    // Setting the counter back to 1 here means that if this screen is started
                    // again, its first error shows "2/5" and it gets four more retries before
                    // giving up.
                    screen.errorCountOne = 1;
                    // releasePlayer is a static helper given this screen's player. After that call
                    // the spinner is hidden and the error view is shown where the player was.
                    MultipleScreenActivity.releasePlayer(this.activity.playerOne);
                    this.activity.progressOne.setVisibility(View.GONE);
                    this.activity.errorViewOne.setVisibility(View.VISIBLE);
                    // The container is made INVISIBLE, which keeps its space in the layout, while
                    // the player view itself is set GONE and takes no space.
                    this.activity.findViewById(R.id.vw_player_one).setVisibility(View.INVISIBLE);
                    this.activity.findViewById(R.id.player_one).setVisibility(View.GONE);
                    // The give-up toast shows the exception's own message instead of a retry
                    // count.
                    Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                return;
            case 1:
                if (!this.activity.isFinishing()) {
                    MultipleScreenActivity screen;
                    if ((screen = this.activity).errorCountTwo < 5) {
                        ++screen.errorCountTwo;
                        Toast.makeText(this.activity, "Playback error - " + this.activity.errorCountTwo + "/5 ", Toast.LENGTH_SHORT).show();
                        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedActionRunnable(this, 0), 600L);
                        return;
                    }

                    screen.errorCountTwo = 1;
                    MultipleScreenActivity.releasePlayer(this.activity.playerTwo);
                    this.activity.progressTwo.setVisibility(View.GONE);
                    this.activity.errorViewTwo.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.vw_player_tow).setVisibility(View.INVISIBLE);
                    this.activity.findViewById(R.id.player_tow).setVisibility(View.GONE);
                    Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                }

                return;
            case 2:
                if (!this.activity.isFinishing()) {
                    MultipleScreenActivity screen;
                    // Screens three and four use if/else instead of an early return, with the same
                    // effect.
                    if ((screen = this.activity).errorCountThree < 5) {
                        ++screen.errorCountThree;
                        Toast.makeText(this.activity, "Playback error - " + this.activity.errorCountThree + "/5 ", Toast.LENGTH_SHORT).show();
                        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedActionRunnable(this, 1), 600L);
                    } else {
                        screen.errorCountThree = 1;
                        MultipleScreenActivity.releasePlayer(this.activity.playerThree);
                        this.activity.progressThree.setVisibility(View.GONE);
                        this.activity.errorViewThree.setVisibility(View.VISIBLE);
                        this.activity.findViewById(R.id.vw_player_three).setVisibility(View.INVISIBLE);
                        this.activity.findViewById(R.id.player_three).setVisibility(View.GONE);
                        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                return;
            default:
                if (!this.activity.isFinishing()) {
                    MultipleScreenActivity screen;
                    if ((screen = this.activity).errorCountFour < 5) {
                        ++screen.errorCountFour;
                        Toast.makeText(this.activity, "Playback error - " + this.activity.errorCountFour + "/5 ", Toast.LENGTH_SHORT).show();
                        (new Handler(Looper.getMainLooper())).postDelayed(new DelayedActionRunnable(this, 2), 600L);
                    } else {
                        // Screen four gives up the same way: its counter goes back to 1,
                        // playerFour is released, the spinner is hidden and the error view is
                        // shown.
                        screen.errorCountFour = 1;
                        MultipleScreenActivity.releasePlayer(this.activity.playerFour);
                        this.activity.progressFour.setVisibility(View.GONE);
                        this.activity.errorViewFour.setVisibility(View.VISIBLE);
                        this.activity.findViewById(R.id.vw_player_four).setVisibility(View.INVISIBLE);
                        this.activity.findViewById(R.id.player_four).setVisibility(View.GONE);
                        Toast.makeText(this.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
        }

    }

    public final void onTimelineChanged(androidx.media3.common.Timeline timeline, int reason) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onSurfaceSizeChanged(int width, int height) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onMetadata(androidx.media3.common.Metadata value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Events also arrive through the individual callbacks, and only the error and state callbacks
     * act on them.
     */
    public final void onEvents(androidx.media3.common.Player player, androidx.media3.common.Player.Events value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onAudioAttributesChanged(androidx.media3.common.AudioAttributes value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * The spinner follows the buffering state in onPlaybackStateChanged, not this loading flag.
     */
    public final void onIsLoadingChanged(boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onAudioSessionIdChanged(int value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onRepeatModeChanged(int value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * This older form of the loading callback is ignored too, so the spinner depends only on the
     * playback state.
     */
    public final void onLoadingChanged(boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onVideoSizeChanged(androidx.media3.common.VideoSize value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onPlaybackSuppressionReasonChanged(int value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onShuffleModeEnabledChanged(boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Both forms of position discontinuity are ignored, so seeks and jumps leave the counters and
     * views as they are.
     */
    public final void onPositionDiscontinuity(int value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onPositionDiscontinuity(androidx.media3.common.Player.PositionInfo oldPosition, androidx.media3.common.Player.PositionInfo newPosition, int reason) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onCues(androidx.media3.common.text.CueGroup value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onSkipSilenceEnabledChanged(boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onMediaMetadataChanged(androidx.media3.common.MediaMetadata value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onPlayWhenReadyChanged(boolean flag, int value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onVolumeChanged(float value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * State 3 is Player.STATE_READY and 2 is Player.STATE_BUFFERING. Idle and ended change
     * nothing, so the spinner keeps whatever visibility it had.
     */
    public final void onPlaybackStateChanged(int state) {
        switch(this.index) {
            case 0:
                // On ready the container, player view and frame are shown. This undoes the hiding
                // done by a give-up in onPlayerError once the screen plays again.
                if (state == 3) {
                    this.activity.findViewById(R.id.vw_player_one).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.player_one).setVisibility(View.VISIBLE);
                    this.activity.frameOne.setVisibility(View.VISIBLE);
                    // Only screen one clears a pending flag on ready. The other screens have no
                    // such flag in this method.
                    this.activity.firstPlayerPending = false;
                }

                // Resetting to 1 on ready limits retries per run of failures rather than per
                // session. A stream that errs twice, recovers and then errs again restarts at
                // "2/5" instead of "4/5".
                if (state == 3) {
                    this.activity.progressOne.setVisibility(View.GONE);
                    this.activity.errorCountOne = 1;
                    return;
                }

                // Buffering shows the spinner. It is hidden again only when the state reaches
                // ready or when onPlayerError gives up.
                if (state == 2) {
                    this.activity.progressOne.setVisibility(View.VISIBLE);
                }

                return;
            case 1:
                if (state == 3) {
                    this.activity.findViewById(R.id.vw_player_tow).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.player_tow).setVisibility(View.VISIBLE);
                    this.activity.frameTwo.setVisibility(View.VISIBLE);
                }

                if (state == 3) {
                    this.activity.progressTwo.setVisibility(View.GONE);
                    this.activity.errorCountTwo = 1;
                    return;
                }

                if (state == 2) {
                    this.activity.progressTwo.setVisibility(View.VISIBLE);
                }

                return;
            case 2:
                // The frame is shown before the player view here, unlike screens one and two. The
                // end result is the same because each call only sets one view's visibility.
                if (state == 3) {
                    this.activity.findViewById(R.id.vw_player_three).setVisibility(View.VISIBLE);
                    this.activity.frameThree.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.player_three).setVisibility(View.VISIBLE);
                }

                if (state == 3) {
                    this.activity.progressThree.setVisibility(View.GONE);
                    this.activity.errorCountThree = 1;
                    return;
                }

                if (state == 2) {
                    this.activity.progressThree.setVisibility(View.VISIBLE);
                }

                return;
            default:
                if (state == 3) {
                    this.activity.findViewById(R.id.vw_player_four).setVisibility(View.VISIBLE);
                    this.activity.frameFour.setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.player_four).setVisibility(View.VISIBLE);
                }

                if (state == 3) {
                    this.activity.progressFour.setVisibility(View.GONE);
                    this.activity.errorCountFour = 1;
                    return;
                }

                if (state == 2) {
                    this.activity.progressFour.setVisibility(View.VISIBLE);
                }
        }

    }

    public final void onMediaItemTransition(androidx.media3.common.MediaItem item, int reason) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onPlaybackParametersChanged(androidx.media3.common.PlaybackParameters value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onTracksChanged(androidx.media3.common.Tracks value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Visibility is tied to the ready state, not to whether playback is running, so pausing leaves
     * the views shown.
     */
    public final void onIsPlayingChanged(boolean flag) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onPlaylistMetadataChanged(androidx.media3.common.MediaMetadata value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    public final void onAvailableCommandsChanged(androidx.media3.common.Player.Commands value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }

    /**
     * Retries and counters are driven only by onPlayerError, so a changed or cleared error here
     * alters nothing.
     */
    public final void onPlayerErrorChanged(androidx.media3.common.PlaybackException value) {
        switch(this.index) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
        }
    }
}
