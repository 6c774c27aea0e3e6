/*
 * Routes every control tap in the video player to ExoPlayerActivity, and the action number given
 * at construction picks the control. Most actions call straight into the activity. Action 1 cycles
 * the resize mode through activity.defaultIndex. Action 10 plays a short pulse animation on the
 * lock overlay and then unlocks through ExoPlayerTask action 1. Unknown actions behave like action
 * 0 and close the overlays.
 */
package app.callbacks;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import app.dispatch.TaskRunner;
import oblenia.player.activity.ExoPlayerActivity;

public final class ExoPlayerClickListener implements View.OnClickListener {
    private final int action;
    private final ExoPlayerActivity activity;

    public ExoPlayerClickListener(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {
            case 0:
                activity.closeOverlays();
                break;
            case 1:
                // Resizing needs both the player and its view; if either is null the tap is
                // ignored.
                if (activity.player != null && activity.playerView != null) {
                    // Cycles the resize mode: fit -> fill -> zoom -> fit
                    switch (activity.defaultIndex) {
                        case 1:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            activity.defaultIndex = 2;
                            break;
                        case 2:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                            activity.defaultIndex = 3;
                            break;
                        case 3:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            activity.defaultIndex = 1;
                            break;
                        // An out-of-range index only resets to 1 and leaves the mode unchanged.
                        // For example, index 0 takes one tap to reach 1 and a second tap to switch
                        // to fill.
                        default:
                            activity.defaultIndex = 1;
                            break;
                    }
                    // The controller is shown again so the user sees the controls right after
                    // changing the mode.
                    activity.playerView.showController();
                }
                break;
            case 2:
                activity.setMediaInfoPanel(true);
                break;
            case 3:
                activity.finish();
                break;
            case 4:
                activity.playerView.hideController();
                break;
            case 5:
                activity.playNextEpisode();
                break;
            // The controller and the skip-next view are hidden first, so neither one stays over
            // the list dialog.
            case 6:
                activity.playerView.hideController();
                activity.skipNextView.setVisibility(View.GONE);
                activity.setListDialog(true);
                break;
            case 7:
                activity.enterPip();
                break;
            case 8:
                activity.showLockOverlay();
                break;
            case 9:
                // Action 9 flips the current lock state, so two taps bring it back to where it
                // started.
                activity.setLocked(!activity.locked);
                break;
            case 10:
                // ExoPlayerTask action 1 calls setLocked(false). This task is either run at once
                // or run as the animation's end action.
                final ExoPlayerTask unlockAction = new ExoPlayerTask(activity, 1);
                View lockOverlayContent = activity.lockOverlayContent;
                // Without overlay content there is nothing to animate, so the player unlocks at
                // once and the method returns.
                if (lockOverlayContent == null) {
                    unlockAction.run();
                    return;
                }
                // Any running animation is cancelled, and alpha and scale are reset, so each pulse
                // starts from full size and full opacity even if an earlier one was cut short.
                lockOverlayContent.animate().cancel();
                lockOverlayContent.setVisibility(View.VISIBLE);
                lockOverlayContent.setAlpha(1f);
                lockOverlayContent.setScaleX(1f);
                lockOverlayContent.setScaleY(1f);
                // The view grows to 1.1 times its size over 140 ms, and the unlock runs only when
                // that animation ends.
                lockOverlayContent.animate().scaleX(1.1f).scaleY(1.1f).setDuration(140).withEndAction(
                        new TaskRunner(20, activity, unlockAction)
                ).start();
                break;
            case 11:
                activity.setMediaInfoPanel(false);
                break;
            default:
                activity.closeOverlays();
                break;
        }
    }
}
