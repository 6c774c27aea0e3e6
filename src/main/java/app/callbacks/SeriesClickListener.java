package app.callbacks;

import android.content.Intent;
import android.view.View;

import app.list.IndexCallback;

import dialogs.DialogHelper;

import oblenia.player.activity.FilterCategoriesActivity;
import oblenia.player.activity.SearchActivity;
import oblenia.player.activity.SeriesActivity;

/**
 * The series screen's buttons, as MovieClickListener is the movie screen's: 0 opens the filter
 * dialog, 1 opens search, 2 opens the category filter, 3 closes the screen and 4 loads the next
 * page. The filter dialog's choice shows its list: all (the first loaded category), favourites,
 * recent, recently added or recommended (the fixed categories "01" to "04").
 */
public final class SeriesClickListener implements View.OnClickListener, IndexCallback {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesClickListener(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> DialogHelper.show(activity, activity.filterType, this);
            case 1 -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", "Series");
                activity.startActivity(intent);
            }
            case 2 -> {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "series");
                activity.resultLauncher.launch(intent);
            }
            case 3 -> activity.finish();
            default -> {
                // As on the movie screen: only the unfiltered list pages, and only while more
                // pages remain and no load runs. hasMoreItems is set once the last page came.
                if (activity.filterType == 0 && !Boolean.TRUE.equals(activity.hasMoreItems)
                        && !Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = Boolean.TRUE;
                    activity.isInitialized = true;
                    activity.isSearching = Boolean.TRUE;
                    activity.updateLoadMoreState(true);
                    activity.loadSeries();
                }
            }
        }
    }

    @Override
    public void onPositionSelected(int type) {
        int position = type == 0 ? 4 : type - 1;
        if (position != activity.categoryIndex) {
            activity.selectCategory(position);
        }
    }
}
