/*
 * Handles the two buttons on the programme-guide screen: action 0 closes it, and any other action
 * opens the live player on the guide's channels. The live player receives no channel data through
 * the Intent. Instead, the shared AppConstants.channelList and AppConstants.channelPosition are
 * filled first.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import oblenia.player.activity.EPGTwoActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;

import java.util.ArrayList;

import constants.AppConstants;

public final class EpgClickListener implements View.OnClickListener {
    private final int action;
    private final EPGTwoActivity activity;

    public EpgClickListener(EPGTwoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default: {
                ArrayList list = activity.channels;
                // With an empty channel list the tap does nothing, so the live player never starts
                // without channels.
                if (!list.isEmpty()) {
                    AppConstants.channelPosition = activity.position;
                    // The shared list is replaced rather than appended to, so channels left from
                    // an earlier screen are not kept.
                    if (!AppConstants.channelList.isEmpty()) {
                        AppConstants.channelList.clear();
                    }
                    AppConstants.channelList.addAll(list);

                    activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                }
                break;
            }
        }
    }
}
