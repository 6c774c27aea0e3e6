/*
 * Runnable form of the video player's deferred actions: action 0 hides the lock overlay, 1
 * unlocks, 2 plays the next episode, and any other value prepares playback. ExoPlayerClickListener
 * uses action 1 as the end step of its unlock animation.
 */
package app.callbacks;

import oblenia.player.activity.ExoPlayerActivity;

public final class ExoPlayerTask implements Runnable {
    private final int action;
    private final ExoPlayerActivity activity;

    public ExoPlayerTask(ExoPlayerActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                activity.hideLockOverlay();
                break;
            case 1:
                activity.setLocked(false);
                break;
            case 2:
                activity.playNextEpisode();
                break;
            default:
                activity.preparePlayback();
                break;
        }
    }
}
