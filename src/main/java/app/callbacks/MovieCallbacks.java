/*
 * Serves MovieActivity as the handler for several interfaces at once: activity results,
 * list-position choices, item taps, retry and content refresh. Only onPositionSelected looks at
 * the action number, and the other methods behave the same for every instance. Item taps read
 * activity.movies by position, so the position must index that list.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import app.list.IndexCallback;
import app.list.ItemClickListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.MovieActivity;
import dialog.AdultLockDialog;
import dialog.ContentRefreshListener;
import interfaces.CatchUpCallback;

public final class MovieCallbacks implements ActivityResultCallback, IndexCallback, ItemClickListener, AdultLockDialog, CatchUpCallback, ContentRefreshListener {
    private final int action;
    private final MovieActivity activity;

    public MovieCallbacks(MovieActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Retry reloads the movie list from the start of the activity's load path.
     */
    @Override
    public void onRetry() {
        activity.loadMovies();
    }

    /**
     * Action 1 switches category and skips the reload when the index is already selected. Action
     * 5, the filter dialog's choice, shows its list as the series screen does: all (the first
     * loaded category) or the fixed categories "01" to "04". Any other action passes the index to
     * the filter helper.
     */
    @Override
    public void onPositionSelected(int index) {
        switch (action) {
            case 1:
                if (activity.selectedCategory != index) {
                    activity.selectCategory(index);
                }
                break;
            case 5:
                // For example, index 0 selects category 4, index 1 selects 0 and index 3 selects
                // 2, so every choice moves down by one except the first.
                activity.selectCategory(index == 0 ? 4 : index - 1);
                break;
            default:
                activity.filterHelper.onItemClick(index);
                break;
        }
    }

    /**
     * Selecting the current category again reruns its load, which is how a refresh is done.
     */
    @Override
    public void onRefresh() {
        activity.selectCategory(activity.selectedCategory);
    }

    @Override
    public void onItemClick(int position) {
        Intent intent;
        // In "playlist" mode the movie's URL is played directly. In any other mode the same URL
        // field is sent to the details screen as "stream_id".
        if (activity.pageType.equals("playlist")) {
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", activity.movies.get(position).name);
            intent.putExtra("video_url", activity.movies.get(position).url);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", activity.movies.get(position).url);
            intent.putExtra("stream_name", activity.movies.get(position).name);
            intent.putExtra("stream_icon", activity.movies.get(position).imageUrl);
            intent.putExtra("stream_rating", activity.movies.get(position).rating);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object item) {
        ActivityResult result = (ActivityResult) item;
        // The activity is rebuilt only for RESULT_OK with data, and a cancelled or empty result
        // changes nothing.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            activity.recreate();
        }
    }
}
