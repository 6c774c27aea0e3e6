/*
 * Keeps the player screen's controls and overlays in step with the media3 controller. Each time
 * the controls appear or hide, it records the state in ExoPlayerActivity and shows or hides the
 * toolbar and the episode skip-next button to match. Picture-in-picture mode and the locked state
 * override the visibility passed in. On a TV box, the play/pause button takes focus when the
 * controls appear.
 */
package app.callbacks;

import android.view.View;

import constants.AppConstants;

import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;

public final class PlayerControlsListener implements androidx.media3.ui.PlayerView.ControllerVisibilityListener {

    public final ExoPlayerActivity activity;

    public PlayerControlsListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controlsVisible = (visibility == View.VISIBLE);

        androidx.media3.ui.PlayerControlView exoController = activity.playerView.controller;
        // seekDisabled is true only while the controller is fully visible; a null controller
        // leaves seeking enabled.
        activity.seekDisabled = exoController != null && exoController.isFullyVisible();

        // In picture-in-picture mode the toolbar becomes INVISIBLE, keeping its layout space,
        // while the locked state below uses GONE; both return before the normal handling.
        if (activity.inPipMode) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.INVISIBLE);
            }
            if ("episodes".equals(activity.playerType) && activity.skipNextView != null
                    && activity.skipNextView.getVisibility() != View.GONE) {
                activity.skipNextView.setVisibility(View.GONE);
            }
            return;
        } else if (activity.locked) {
            if (activity.toolbarView != null) {
                activity.toolbarView.setVisibility(View.GONE);
            }
            if ("episodes".equals(activity.playerType) && activity.skipNextView != null) {
                activity.skipNextView.setVisibility(View.GONE);
            }
            return;
        }

        if (activity.toolbarView != null) {
            activity.toolbarView.setVisibility(visibility);
        }

        // Skip-next follows the controls only while episodePosition is below the list size; for
        // example, position 5 in a list of 5 leaves its visibility as it was.
        if ("episodes".equals(activity.playerType) && activity.skipNextView != null
                && AppConstants.episodePosition < AppConstants.episodeList.size()) {
            activity.skipNextView.setVisibility(visibility);
        }

        if (activity.tvBox && visibility == View.VISIBLE) {
            // A missing play/pause view or a failed focus request is ignored, so the visibility
            // changes above still take effect.
            try {
                activity.findViewById(R.id.exo_play_pause).requestFocus();
            } catch (Exception ignored) {
            }
        }
    }
}
