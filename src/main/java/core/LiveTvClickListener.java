package core;

import android.content.Intent;
import android.view.View;

import app.list.IndexCallback;
import dialogs.DialogHelper;

import oblenia.player.activity.FilterCategoriesActivity;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.SearchActivity;

/**
 * The buttons of LiveTvActivity: 0 opens the filter dialog, 1 search, 2 the category filter,
 * 3 closes the screen and 4 loads the next page.
 */
public final class LiveTvClickListener implements View.OnClickListener, IndexCallback {

    public final LiveTvActivity activity;
    public final int mode;

    public LiveTvClickListener(LiveTvActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0 -> DialogHelper.show(activity, activity.contentType, this);
            case 1 -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                intent.putExtra("page", activity.pageType.equals("playlist") ? "LivePlaylist" : "Live");
                activity.startActivity(intent);
            }
            case 2 -> {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "live");
                activity.resultLauncher.launch(intent);
            }
            case 3 -> activity.finish();
            default -> {
                // Only content type 0 pages, and only while more pages remain and no load runs.
                if (activity.contentType == 0 && !Boolean.TRUE.equals(activity.isLastPage)
                        && !Boolean.TRUE.equals(activity.isRefreshing)) {
                    activity.isRefreshing = Boolean.TRUE;
                    activity.adapterCreated = Boolean.TRUE;
                    activity.pendingScroll = true;
                    activity.updateAdapterState(true);
                    activity.loadCategories();
                }
            }
        }
    }

    /**
     * The filter types 1 to 3 are the fixed entries "01" to "03" at the top of the category list;
     * "all" goes back to the first loaded category. Playlists have neither.
     */
    @Override
    public void onPositionSelected(int type) {
        int position = type == 0 ? 3 : type - 1;
        if (!activity.pageType.equals("playlist") && type < 4 && position != activity.selectedIndex) {
            activity.selectCategory(position);
        }
    }
}
