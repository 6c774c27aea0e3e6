/*
 * Sends each click on a live-player control to one action on ExoPlayerLiveActivity, chosen by the
 * action number fixed when the listener is built. Most actions call a method of the screen. Four
 * are handled here: the aspect-ratio cycle, the subtitle toggle, the unlock animation and the
 * favourite toggle. These read and change the screen's fields (aspectMode, the player's
 * track-selection parameters, the button icons). The favourite toggle also reads the shared
 * AppConstants.channelList and channelPosition.
 */
package callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.nemosofts.material.Toasty;

import app.callbacks.PlayerActionTask;
import app.dispatch.TaskRunner;

import model.ChannelItem;

import oblenia.player.R;
import oblenia.player.activity.ExoPlayerLiveActivity;
import oblenia.player.activity.MultipleScreenActivity;

/**
 * The live player's controls, by action: 0 play/pause, 1 favourite, 2 previous and 3 next
 * channel, 4 multi-screen, 5 aspect ratio, 6 media info, 7 back, 8 picture-in-picture, 9 and 10
 * open and close the channel list, 11 shows the lock overlay, 12 toggles the lock, 13 unlocks,
 * 14 subtitles on/off, 15 video and 16 audio tracks, 17 stream format, 18 and 19 close the media
 * info, 20 retries the channel, 21 hides the controller.
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * The screen whose views, player and methods every action reads or changes.
     */
    public final ExoPlayerLiveActivity activity;
    /**
     * Picks the case in onClick. Any number outside the listed ones falls to the default branch,
     * which dismisses the overlays.
     */
    public final int action;

    public ControlClickListener(ExoPlayerLiveActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0 -> activity.togglePlayPause();
            case 1 -> toggleFavourite();
            case 2 -> activity.previousChannel();
            case 3 -> activity.nextChannel();
            case 4 -> activity.startActivity(new Intent(activity, MultipleScreenActivity.class));
            // Traced from aspectMode: 1 gives FILL and stores 2, 2 gives ZOOM and stores 3, and 3
            // or any other value (0 included) gives FIT and stores 1.
            case 5 -> {
                // fit -> fill -> zoom -> fit, as the VOD player's resize button
                switch (activity.aspectMode) {
                    case 1 -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.aspectMode = 2;
                    }
                    case 2 -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.aspectMode = 3;
                    }
                    default -> {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        activity.aspectMode = 1;
                    }
                }
                // Shows the controller after every press, whichever mode was picked.
                activity.playerView.showController();
            }
            case 6 -> activity.setInfoOverlay(true);
            case 7 -> activity.finish();
            case 8 -> activity.enterPipMode();
            case 9 -> activity.setChannelListVisible(true);
            case 10 -> activity.setChannelListVisible(false);
            case 11 -> activity.showLockOverlay();
            case 12 -> activity.setLocked(!activity.locked);
            case 13 -> {
                // As the VOD player's unlock: a short grow, then the fade (TaskRunner 21) and the unlock.
                PlayerActionTask unlockAction = new PlayerActionTask(activity, 0);
                View content = activity.lockOverlayContent;
                // With no overlay content there is nothing to animate, so the unlock runs at once
                // and onClick ends here.
                if (content == null) {
                    unlockAction.run();
                    return;
                }
                // Cancelling a running animation and forcing the view visible at full alpha makes
                // the grow start from a fully shown overlay, even if an earlier fade left it
                // hidden or transparent.
                content.animate().cancel();
                content.setVisibility(View.VISIBLE);
                content.setAlpha(1f);
                content.animate().scaleX(1.1f).scaleY(1.1f).setDuration(140)
                        .withEndAction(new TaskRunner(21, activity, unlockAction)).start();
            }
            case 14 -> {
                // Without a player the press does nothing, and the button's alpha stays as it was.
                if (activity.player != null) {
                    TrackSelectionParameters params = activity.player.getTrackSelectionParameters();
                    // off is true while text tracks are enabled, so one press disables them and
                    // the next re-enables them. Example: disabledTrackTypes holds no text type, so
                    // off is true, text is disabled and the button dims to 0.5.
                    boolean off = !params.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT);
                    activity.player.setTrackSelectionParameters(params.buildUpon()
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, off).build());
                    activity.subtitleButton.setAlpha(off ? 0.5f : 1f);
                }
            }
            case 15 -> activity.showTrackSelection(false);
            case 16 -> activity.showTrackSelection(true);
            // Only reports the stored setting: live_format 1 reads MPEG-TS, and any other value
            // (the default 0 included) reads HLS.
            case 17 -> Toasty.makeText(activity, false,
                    ((SharedPreferences) activity.settings.preferences).getInt("live_format", 0) == 1
                            ? "MPEG-TS (.ts)" : "HLS (.m3u8)", 0);
            // Both close actions share one path.
            case 18, 19 -> activity.setInfoOverlay(false);
            case 20 -> activity.playCurrentChannel();
            case 21 -> activity.playerView.hideController();
            default -> activity.dismissOverlays();
        }
    }

    /**
     * Toggles the favourite state of the channel at channelPosition in the shared list. With an
     * empty list nothing happens.
     */
    private void toggleFavourite() {
        if (constants.AppConstants.channelList.isEmpty()) {
            return;
        }
        ChannelItem channel = (ChannelItem) constants.AppConstants.channelList.get(constants.AppConstants.channelPosition);
        // The stored state decides the direction. Removal deletes the row that matches this user
        // and stream directly, and adding goes through addToFav. The icon and toast then follow
        // the new state.
        if (activity.favoritesHelper.isFavorite("fav_live", channel.streamId)) {
            // Scoped to the current user, as the series favourite is.
            activity.favoritesHelper.db.delete("fav_live", "user_id=? AND stream_id=?",
                    new String[]{String.valueOf(activity.favoritesHelper.spHelper.getUserId()), channel.streamId});
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite_border);
            Toasty.makeText(activity, false, activity.getString(R.string.fav_remove_success), 0);
        } else {
            activity.favoritesHelper.addToFav("fav_live", channel, 0);
            activity.favoriteButton.setImageResource(R.drawable.ic_favorite);
            Toasty.makeText(activity, false, activity.getString(R.string.fav_success), 0);
        }
    }
}
