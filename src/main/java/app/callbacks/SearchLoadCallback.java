/*
 * Receives search results for SearchActivity and shows them. Both actions show the progress bar
 * and hide the empty view and the list while loading. When loading ends, a status of "1" with data
 * installs an adapter, and the action picks the adapter type.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.list.MultiTypeAdapter;
import app.list.PositionCallback;
import app.list.MovieCardAdapter;
import oblenia.player.R;
import oblenia.player.activity.SearchActivity;
import app.interfaces.LoadCallback;

import java.util.ArrayList;

public final class SearchLoadCallback implements LoadCallback {
    private final int action;
    private final SearchActivity activity;

    public SearchLoadCallback(SearchActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Both actions make the same changes to visibility.
        switch (action) {
            case 0:
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            default: {
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.emptyContainer.setVisibility(View.GONE);
                activity.recyclerView.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    public final void onLoaded(final ArrayList dataArrayList, String str) {
        switch (action) {
            case 0:
                // The activity's views are not touched once it is finishing, and such a result is
                // dropped.
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                // Only the status "1" is handled as success. Any other status shows the no-data
                // toast and the empty state, whatever the list holds.
                if (str.equals("1")) {
                    if (dataArrayList.isEmpty()) {
                        activity.updateEmptyState(true);
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    } else {
                        // Taps on cards go to SearchResultCallbacks action 2, which reads each
                        // item as a SeriesItem and opens the series details screen.
                        MovieCardAdapter movieAdapter = new MovieCardAdapter((Context) activity, dataArrayList,
                                (PositionCallback) new SearchResultCallbacks(activity, dataArrayList, 2), (byte) 0
                        );
                        activity.recyclerView.setAdapter(movieAdapter);
                        activity.updateEmptyState(false);
                    }
                } else {
                    Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    activity.updateEmptyState(true);
                }
                break;
            default: {
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressBar.setVisibility(View.GONE);
                if (str.equals("1")) {
                    if (dataArrayList.isEmpty()) {
                        activity.updateEmptyState(true);
                        Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    } else {
                        // Taps go to SearchResultCallbacks action 1, which reads each item as a
                        // ChannelItem and opens the live player.
                        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(activity, dataArrayList,
                                new SearchResultCallbacks(activity, dataArrayList, 1)
                        );
                        activity.recyclerView.setAdapter(multiTypeAdapter);
                        activity.updateEmptyState(false);
                    }
                } else {
                    Toasty.makeText(activity, activity.getString(R.string.err_no_data_found), 0);
                    activity.updateEmptyState(true);
                }
                break;
            }
        }
    }
}
