/*
 * Runs one of four deferred actions on the live player screen, chosen by the code given at
 * construction. The actions are: unlock the controls, switch to the next channel, hide the lock
 * overlay, or play the current channel.
 */
package app.callbacks;

import constants.AppConstants;
import oblenia.player.activity.ExoPlayerLiveActivity;

import java.net.CookieManager;

public final class PlayerActionTask implements Runnable {
    public final int action;
    public final ExoPlayerLiveActivity activity;

    public PlayerActionTask(ExoPlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    public final void run() {
        int action = this.action;
        ExoPlayerLiveActivity activity = this.activity;
        switch(action) {
            case 0:
                CookieManager cookies = ExoPlayerLiveActivity.cookieManager;
                // Code 0 passes false to setLocked and touches nothing else.
                activity.setLocked(false);
                return;
            case 1:
                cookies = ExoPlayerLiveActivity.cookieManager;
                // Advances channelPosition and wraps to 0 after the last entry: with 3 streams, index
                // 2 becomes 0. An empty list gives lastIndex -1, so the index is set to 0.
                int lastIndex = AppConstants.channelList.size() - 1;
                int currentIndex = AppConstants.channelPosition;
                if (currentIndex < lastIndex) {
                    AppConstants.channelPosition = currentIndex + 1;
                } else {
                    AppConstants.channelPosition = 0;
                }

                // recreate() rebuilds the activity after the position moves. The AppConstants
                // fields are static, so the new channelPosition survives the rebuild.
                activity.recreate();
                return;
            case 2:
                cookies = ExoPlayerLiveActivity.cookieManager;
                activity.hideLockOverlay();
                return;
            default:
                cookies = ExoPlayerLiveActivity.cookieManager;
                // Any code other than 0, 1 or 2, including a negative one, plays the current
                // channel.
                activity.playCurrentChannel();
        }
    }
}
