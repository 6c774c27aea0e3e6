/*
 * Handles the clicks on a series details screen, with one listener per button told apart by an
 * action code fixed at construction. Code 0 closes the screen, 1 toggles the series in the
 * fav_series favourites table, 2 opens the trailer player, and any other code asks for a
 * permission. Every value read or changed lives on the DetailsSeriesActivity, including its
 * DatabaseHelper, the favourite button and the trailer search text.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import dialogs.DialogHelper;
import model.SeriesItem;

import oblenia.player.R;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.YouTubePlayerActivity;
import oblenia.player.utils.helper.DatabaseHelper;

public final class DetailsSeriesClickListener implements View.OnClickListener {
    private final int action;
    private final DetailsSeriesActivity activity;

    public DetailsSeriesClickListener(DetailsSeriesActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.action) {
            case 0:
                this.activity.finish();
                return;

            case 1:
                DetailsSeriesActivity activity = this.activity;
                // An existing favourite is removed and the button shows the empty heart. Otherwise
                // a SeriesItem built from the screen's fields is stored and the button shows the
                // filled heart. The toast text matches the branch taken.
                if (activity.playbackStorage.isFavorite(
                        "fav_series",
                        activity.seriesId)
                ) {
                    DatabaseHelper dbHelper = activity.playbackStorage;
                    String seriesId = activity.seriesId;
                    // The delete matches both the current user id and the series id, so other
                    // users' favourites for the same series stay. A null id skips the delete, and
                    // database errors are swallowed, but in both cases the icon and toast still
                    // change.
                    if (seriesId != null) {
                        try {
                            if (dbHelper.isFavorite("fav_series", seriesId)) {
                                dbHelper.db.delete("fav_series", "user_id=? AND series_id=?",
                                        new String[]{String.valueOf(dbHelper.spHelper.getUserId()), seriesId});
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    activity.favButton.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_remove_success), 1);
                } else {
                    activity.playbackStorage.addToFav(
                            "fav_series",
                            new SeriesItem(
                                    activity.seriesName,
                                    activity.seriesId,
                                    activity.seriesCoverUrl,
                                    activity.seriesRating,
                                    ""
                            ), 0
                    );
                    activity.favButton.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getResources().getString(R.string.fav_success), 1);
                }
                return;

            case 2:
                final DetailsSeriesActivity activity1 = this.activity;
                // The trailer opens only once the pb_trailer bar is gone and searchText is
                // non-empty; that text is passed as the stream_id extra. A click while the bar is
                // visible does nothing.
                if (activity1.findViewById(R.id.pb_trailer).getVisibility() == View.GONE) {
                    if (activity1.searchText != null && !activity1.searchText.isEmpty()) {
                        Intent intentTrailer = new Intent(activity1, YouTubePlayerActivity.class);
                        intentTrailer.putExtra("stream_id", activity1.searchText);
                        activity1.startActivity(intentTrailer);
                    }
                }
                return;

            default:
                final DetailsSeriesActivity activity2 = this.activity;
                // The permission request passes code 4 and reports its result to a new
                // DetailsSeriesCallbacks, which shows the toast.
                DialogHelper.requestPermission(activity2, 4, new DetailsSeriesCallbacks(activity2));
        }
    }
}
