/*
 * Asks the live player activity for the next page as the list is scrolled near its end, using the
 * activity's paging flags and the adapter's item count; this listener only reads those flags and
 * leaves setting them to the activity.
 */
package app.callbacks;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.list.ListAdapter;

import oblenia.player.activity.ExoPlayerLiveActivity;


import java.util.List;

public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {
    public final ExoPlayerLiveActivity activity;
    public final LinearLayoutManager layoutManager;
    public final ListAdapter dataHolder;

    public InfiniteScrollListener(ExoPlayerLiveActivity activity, LinearLayoutManager layoutManager, ListAdapter dataHolder) {
        this.activity = activity;
        this.layoutManager = layoutManager;
        this.dataHolder = dataHolder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // No check runs unless pagingEnabled is true and loadingPage and lastPage are both false.
        if(activity.pagingEnabled && !activity.loadingPage && !activity.lastPage) {
            int lastItem = layoutManager.findLastVisibleItemPosition();
            int currentTotalCount = ((List) dataHolder.items).size();
            // Load the next page once within five items of the end
            int threshold = currentTotalCount - 5;
            // With 40 items the threshold is 35, so the load starts once position 35 is visible;
            // with fewer than five items the threshold is negative, and any scroll triggers it.
            if (lastItem >= threshold){
               activity.loadMoreThen(null);
            }
        }
    }
}
