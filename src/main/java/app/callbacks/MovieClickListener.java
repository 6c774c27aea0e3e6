/*
 * Handles clicks for the movie screen's buttons, with the mode choosing the action. Mode 0 closes
 * the screen, 1 loads the next page of movies, 2 opens a dialog, and 3 opens search. Any other
 * value opens category filtering for movies. It works by reading and setting public fields of
 * MovieActivity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import dialogs.DialogHelper;

import oblenia.player.activity.FilterCategoriesActivity;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SearchActivity;

public final class MovieClickListener implements View.OnClickListener {

    public final int mode;
    public final MovieActivity activity;

    public MovieClickListener(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0 -> {
                activity.finish();
            }
            case 1 -> {
                // Loading more is allowed only for filterType 0, before the end is reached, and
                // when no load is running. Setting isLoading first makes repeated taps do nothing
                // until that flag is cleared again.
                if (activity.filterType == 0 && !Boolean.TRUE.equals(activity.endReached) && !Boolean.TRUE.equals(activity.isLoading)) {
                    activity.isLoading = Boolean.TRUE;
                    activity.adapterCreated = Boolean.TRUE;
                    activity.pendingScroll = true;
                    activity.updateAdapterState(true);
                    activity.loadMovies();
                }
            }
            case 2 -> {
                // The dialog's results come back through MovieCallbacks, which is bound to this
                // same activity.
                DialogHelper.show(activity, 2, new MovieCallbacks(activity, 5));
            }
            case 3 -> {
                Intent intent = new Intent(activity, SearchActivity.class);
                // The search screen is told which source to search through the "page" extra, which
                // depends on whether pageType is "playlist".
                if (activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "MoviePlaylist");
                } else {
                    intent.putExtra("page", "Movie");
                }
                activity.startActivity(intent);
            }
            default -> {
                Intent intent = new Intent(activity, FilterCategoriesActivity.class);
                intent.putExtra("cat_type", "movie");
                // The screen is started through the activity's launcher, so the chosen filter
                // returns to MovieActivity as a result.
                activity.launcher.launch(intent);
            }
        }
    }
}
