/*
 * Maps each button of DetailsMovieActivity to one action, chosen by the number fixed at
 * construction. Every action reads the screen's fields (streamId, streamName, streamIcon,
 * streamRating, movieData, downloadState, playbackStorage). The favourite action changes the local
 * favourites table. The others start a service or an activity, passing the movie's data as Intent
 * extras. Action 7, and any number outside 1 to 6, sends feedback.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.feedback.FeedbackSender;

import model.Movie;

import oblenia.player.R;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.DownloadService;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.GalleryActivity;
import oblenia.player.activity.YouTubePlayerActivity;
import oblenia.player.utils.helper.DatabaseHelper;

/**
 * The movie details screen's buttons, by action: 1 back, 2 favourite on/off, 3 cancels this
 * movie's download, 4 plays (or resumes) the movie, 5 plays the trailer, 6 opens the image
 * gallery and 7 reports a problem with the movie.
 */
public final class MovieClickListener implements View.OnClickListener {

    /**
     * Source of all the movie data each action sends.
     */
    public final DetailsMovieActivity activity;
    /**
     * Selects the case in onClick.
     */
    public final int action;

    public MovieClickListener(DetailsMovieActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // The local copy shadows the field, so each case reads the same instance.
        DetailsMovieActivity activity = this.activity;
        switch (action) {
            case 1 -> activity.finish();
            case 2 -> {
                DatabaseHelper dbHelper = activity.playbackStorage;
                // The stored state decides the direction, and the icon and toast then follow the
                // new state.
                if (dbHelper.isFavorite("fav_movie", activity.streamId)) {
                    // Only this user's entry for this movie is removed.
                    dbHelper.db.delete("fav_movie", "user_id=? AND stream_id=?",
                            new String[]{dbHelper.spHelper.getUserId(), activity.streamId});
                    activity.favButton.setImageResource(R.drawable.ic_favorite_border);
                    Toasty.makeText(activity, activity.getString(R.string.fav_remove_success), 1);
                } else {
                    // The favourite row is built from the screen's fields, with empty strings for
                    // the last two Movie values.
                    dbHelper.addToFav("fav_movie", new Movie(activity.streamName, activity.streamId,
                            activity.streamIcon, activity.streamRating, "", ""), 0);
                    activity.favButton.setImageResource(R.drawable.ic_favorite);
                    Toasty.makeText(activity, activity.getString(R.string.fav_success), 1);
                }
            }
            case 3 -> {
                // The only extra the cancel request carries is this movie's stream id.
                Intent intent = new Intent(activity, DownloadService.class);
                intent.setAction("com.mydownload.action.CANCEL_SINGLE");
                intent.putExtra("stream_id", activity.streamId);
                activity.startService(intent);
            }
            case 4 -> {
                // The player finds the resume position by id and title, as this screen does.
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "movie");
                intent.putExtra("movie_id", activity.streamId);
                intent.putExtra("movie_title", activity.streamName);
                // With no download state yet, the container extra is sent as an empty string.
                intent.putExtra("movie_container", activity.downloadState == null ? ""
                        : activity.downloadState.containerExtension);
                intent.putExtra("movie_rating", activity.streamRating);
                intent.putExtra("movie_poster", activity.streamIcon);
                activity.startActivity(intent);
            }
            case 5 -> {
                Intent intent = new Intent(activity, YouTubePlayerActivity.class);
                // The trailer value from movieData goes in the stream_id extra.
                intent.putExtra("stream_id", activity.movieData.trailer);
                activity.startActivity(intent);
            }
            case 6 -> {
                Intent intent = new Intent(activity, GalleryActivity.class);
                // The gallery gets the movie's tmdbId and nothing else.
                intent.putExtra("tmdb_id", activity.movieData.tmdbId);
                activity.startActivity(intent);
            }
            // Reached by action 7 and by any other unmatched number. The subject is "Movie - "
            // followed by the title.
            default -> new FeedbackSender(activity).send("Movie - " + activity.streamName);
        }
    }
}
