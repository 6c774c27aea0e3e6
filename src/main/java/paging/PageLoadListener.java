package paging;

import java.util.ArrayList;

import app.interfaces.LoadCallback;

import app.callbacks.PlayerActionTask;

import constants.AppConstants;

import oblenia.player.activity.ExoPlayerLiveActivity;

/**
 * The live player's channel-page callback (kind 24): a loaded page is appended to the channel
 * list, the page count moves on, an empty or short page marks the last page, the open channel
 * list is refreshed, and then the waiting action (next channel) runs.
 */
public final class PageLoadListener implements LoadCallback {
    public static final int PAGE_SIZE = 20;

    public final ExoPlayerLiveActivity activity;
    public final PlayerActionTask callback;
    public final int kind;
    public final boolean notified;

    public PageLoadListener(ExoPlayerLiveActivity activity, PlayerActionTask callback, int kind, boolean notified) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
        this.notified = notified;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onLoaded(ArrayList list, String success) {
        if (activity.isFinishing()) {
            return;
        }
        int added = list == null ? 0 : list.size();
        if (added > 0) {
            AppConstants.channelList.addAll(list);
            activity.totalPages++;
        }
        if (added < PAGE_SIZE || (activity.totalItems > 0 && AppConstants.channelList.size() >= activity.totalItems)) {
            activity.lastPage = true;
        }
        activity.loadingPage = false;
        if (activity.channelAdapter != null) {
            activity.channelAdapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.run();
        }
    }
}
