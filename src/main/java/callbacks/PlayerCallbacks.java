package callbacks;

import android.util.Pair;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.Tracks;
import androidx.media3.ui.PlayerView;

import oblenia.player.activity.ExoPlayerLiveActivity;

import java.util.ArrayList;

/**
 * The live player's controller-visibility listener, the target of its channel list rows
 * (ListAdapter mode 1, ClickDispatcher 12 reads activity) and of its track dialogs, which apply
 * the picked audio or video track as a track-selection override.
 */
public final class PlayerCallbacks implements PlayerView.ControllerVisibilityListener {
    public final ExoPlayerLiveActivity activity;

    public PlayerCallbacks(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        activity.controllerVisible = visibility == View.VISIBLE;
        // While the controls are shown, select and enter go to the focused control.
        activity.selectKeyDisabled = activity.controllerVisible;
        if (activity.controllerVisible) {
            activity.updateResolution();
        }
    }

    /** pair: (index among the audio groups, track index in that group), as the audio dialog lists them. */
    public void selectAudioTrack(Pair<Integer, Integer> pair) {
        ArrayList<Tracks.Group> audioGroups = new ArrayList<>();
        for (Tracks.Group group : activity.player.getCurrentTracks().getGroups()) {
            if (group.getType() == C.TRACK_TYPE_AUDIO) {
                audioGroups.add(group);
            }
        }
        if (pair.first >= audioGroups.size()) {
            return;
        }
        select(C.TRACK_TYPE_AUDIO, audioGroups.get(pair.first), pair.second);
    }

    /** row 0 is "Auto" (no override); row n is the n-th video track over all video groups. */
    public void selectVideoTrack(int row) {
        if (row == 0) {
            activity.player.setTrackSelectionParameters(activity.player.getTrackSelectionParameters()
                    .buildUpon().clearOverridesOfType(C.TRACK_TYPE_VIDEO).build());
            return;
        }
        int count = 0;
        for (Tracks.Group group : activity.player.getCurrentTracks().getGroups()) {
            if (group.getType() != C.TRACK_TYPE_VIDEO) {
                continue;
            }
            for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                if (++count == row) {
                    select(C.TRACK_TYPE_VIDEO, group, trackIndex);
                    return;
                }
            }
        }
    }

    private void select(int type, Tracks.Group group, int trackIndex) {
        activity.player.setTrackSelectionParameters(activity.player.getTrackSelectionParameters().buildUpon()
                .setTrackTypeDisabled(type, false)
                .setOverrideForType(new TrackSelectionOverride(group.getMediaTrackGroup(), trackIndex))
                .build());
    }
}
