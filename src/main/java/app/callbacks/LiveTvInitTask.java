/*
 * Runs one of three LiveTvActivity loading steps, chosen by action code, on whatever thread runs
 * it. Code 0 resets paging and reloads the item list, 1 reloads the categories, and any other
 * value starts a BackgroundTask whose result goes to LiveTvCallback with action 0.
 */
package app.callbacks;

import app.async.BackgroundTask;

import oblenia.player.activity.LiveTvActivity;

public final class LiveTvInitTask implements Runnable {
    private final int action;
    private final LiveTvActivity activity;

    public LiveTvInitTask(LiveTvActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                // Paging state is reset to page 1 and the count taken again before checkAdultLock
                // loads, so loading restarts from the first page.
                final LiveTvActivity activity = this.activity;
                final Boolean valueOf = Boolean.FALSE;
                activity.isLastPage = valueOf;
                activity.adapterCreated = valueOf;
                activity.isRefreshing = valueOf;
                activity.page = 1;
                activity.countItems();
                activity.updateAdapterState(false);
                activity.checkAdultLock();
                return;

            case 1:
                LiveTvActivity activity2 = this.activity;
                activity2.loadCategories();
                return;

            default:
                LiveTvActivity activity3 = this.activity;
                // The task code is 4 when pageType is "playlist" and 1 for every other page type.
                // pageType must not be null here, since equals is called on it.
                new BackgroundTask(activity3, activity3.pageType.equals("playlist") ? 4 : 1, new LiveTvCallback(activity3, 0)).execute();
        }
    }
}
