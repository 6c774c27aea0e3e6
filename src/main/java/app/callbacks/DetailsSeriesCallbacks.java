/*
 * Receives events from a series details screen and acts on its DetailsSeriesActivity. A refresh
 * reloads the episodes, an episode click hands the filtered episode list to the player, and a
 * permission result is reported by toast. One instance can serve all three interfaces, and
 * DetailsSeriesClickListener creates one as its permission callback.
 */
package app.callbacks;

import android.content.Intent;
import android.widget.Toast;
import androidx.activity.result.ActivityResultCallback;

import constants.AppConstants;
import dialog.ContentRefreshListener;
import interfaces.CatchUpCallback;

import oblenia.player.R;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.ExoPlayerActivity;

public final class DetailsSeriesCallbacks implements CatchUpCallback, ActivityResultCallback, ContentRefreshListener {
    private final DetailsSeriesActivity activity;

    public DetailsSeriesCallbacks(DetailsSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshEpisodes();
    }

    @Override
    public void onItemClick(int position) {
        DetailsSeriesActivity activity = this.activity;
        // With no filtered episodes there is nothing to play, so the click is ignored and the
        // shared list keeps its old contents.
        if (activity.filteredEpisodes.isEmpty()) {
            return;
        }
        // The position indexes into episodeList, which is refilled below with the filtered
        // episodes.
        AppConstants.episodePosition = position;
        if (!AppConstants.episodeList.isEmpty()) {
            AppConstants.episodeList.clear();
        }

        AppConstants.episodeList.addAll(activity.filteredEpisodes);

        // The player is started only after the shared AppConstants list and position are set, and
        // player_type is set to episodes.
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "episodes");
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object value) {
        // The value is the Boolean from a permission request; both null and false lead to the
        // error toast.
        Boolean result = (Boolean) value;
        if (Boolean.TRUE.equals(result)) {
            Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            DetailsSeriesActivity activity1 = this.activity;
            Toast.makeText(activity1, activity1.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }
}
