/*
 * Runnable for the series screen's deferred steps. Mode 0 resets paging and search state and then
 * runs the parental-lock check. Mode 1 loads series, and other modes start a BackgroundTask.
 */
package app.callbacks;

import app.async.BackgroundTask;

import oblenia.player.activity.SeriesActivity;

public final class SeriesInitRunnable implements Runnable {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesInitRunnable(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                // All paging and search flags go back to their start values before the lock check
                // runs.
                activity.isLoading = Boolean.FALSE;
                activity.hasMoreItems = Boolean.FALSE;
                activity.isSearching = Boolean.FALSE;
                activity.pageNumber = 1;
                activity.pageOffset = 0;
                // For filterType 0 the offset starts at the number of series already stored for
                // categoryId; for example, 40 stored gives offset 40. Other filters start at 0.
                if (activity.filterType == 0) {
                    activity.pageOffset = new ContentStore(activity).getSeriesByCategory(activity.categoryId).size();
                }
                activity.updateLoadMoreState(false);
                activity.checkParentalLock();
            }
            case 1 -> {
                activity.loadSeries();
            }
            default -> {
                new BackgroundTask(activity, 3, new ContentStore(activity, 0)).execute();
            }
        }
    }
}
