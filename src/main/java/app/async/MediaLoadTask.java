/*
 * Runs one of three background loads, chosen by the constructor, and delivers the outcome to a
 * search callback or to the movie details screen: a live channel search, a movie search, and a
 * movie info fetch from player_api.php. Search results, capped at 20, go to a callback through
 * onLoaded together with the status string "1" or "0". The info fetch fills a MovieInfo and an
 * optional MovieData, and onPostExecute then builds the whole details page from them. On failure
 * it calls fetchVodInfo on the activity again, so retries depend on the activity's counter field.
 */
package app.async;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;

import app.callbacks.BlurImageCallback;
import callbacks.CastLoadTask;
import app.callbacks.ContentStore;
import app.callbacks.SearchLoadCallback;
import callbacks.VideoRenderer;
import app.iptv.dispatch.TaskDispatcher;
import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;

import okhttp3.MultipartBody;

import oblenia.player.R;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.SearchActivity;


import prefs.AppPreferences;

import model.ChannelItem;
import model.Movie;
import model.MovieData;
import model.MovieInfo;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * As in the sibling loader, kind selects the branch in every hook, and the Object fields must be
 * cast to whatever that kind's constructor stored.
 */
public final class MediaLoadTask extends AsyncTask {
    /**
     * Holds a SearchLoadCallback for kind 0 and a TaskDispatcher for the other kinds; for kind 2,
     * the dispatcher's target is the DetailsMovieActivity.
     */
    public final Object callback;
    /**
     * Holds the search query for kinds 0 and 1, or the request form posted for movie info.
     */
    public final Object request;

    /**
     * 0 is the live channel search, 1 the movie search, and 2, handled in each default branch, the
     * movie info fetch.
     */
    public final int kind;
    /**
     * Holds a ContentStore for the searches, or an AppPreferences used to build the info URL.
     */
    public final Object api;
    /**
     * Holds a Boolean for the searches (TRUE filters the full list locally instead of asking the
     * store to search) and, for the info fetch, the list that receives the MovieData.
     */
    public final java.io.Serializable filter;
    /**
     * Holds the search matches or, for the info fetch, at most one MovieInfo.
     */
    public final java.util.ArrayList results = new java.util.ArrayList<>();

    public MediaLoadTask(DetailsMovieActivity activity, TaskDispatcher callback, MultipartBody parameters) {
        super(0);
        this.kind = 2;
        this.filter = new java.util.ArrayList<>();
        this.callback = callback;
        this.request = parameters;
        this.api = new AppPreferences(activity);
    }

    public MediaLoadTask(SearchActivity activity, Boolean filterLive, String query, SearchLoadCallback callback) {
        super(0);
        this.kind = 0;
        this.callback = callback;
        this.filter = filterLive;
        this.request = query;
        this.api = new ContentStore(activity);
    }

    public MediaLoadTask(
            SearchActivity activity,
            Boolean filterMovie,
            String query,
            TaskDispatcher callback
    ) {
        super(0);
        this.kind = 1;
        this.callback = callback;
        this.filter = filterMovie;
        this.request = query;
        this.api = new ContentStore(activity);
    }

        /**
         * Returns "1" when the selected load produced usable data and "0" otherwise; exceptions
         * are caught inside each branch.
         */
        @Override
    public final String doInBackground() {
        switch (kind) {
            case 0: {
                String query = (String) request;
                String liveResult = "0";
                try {
                    java.util.ArrayList<ChannelItem> searchResults = new java.util.ArrayList<>();

                    ContentStore contentStore = (ContentStore) api;
                    // With TRUE, every stream is scanned with a case-insensitive substring match
                    // on the name, so a query "news" matches "World NEWS HD"; otherwise the
                    // store's searchLiveStreams is used and its results are kept unfiltered.
                    if (Boolean.TRUE.equals(filter)) {
                        java.util.List<ChannelItem> streamPlaylists = contentStore.getStreamPlaylists();
                        java.util.List<ChannelItem> allChannels = new java.util.ArrayList<>(streamPlaylists);

                        // An empty channel list ends the search with "0" before any matching.
                        if (allChannels.isEmpty()) {
                            return liveResult;
                        }

                        for (ChannelItem channel : allChannels) {
                            // A channel with a null name or a null query throws here, and the
                            // catch below turns that into "0".
                            if (channel.name.toLowerCase().contains(query.toLowerCase())) {
                                searchResults.add(channel);
                            }
                        }
                    } else {
                        java.util.List<ChannelItem> searchLiveStreams = contentStore.searchLiveStreams(query);
                        java.util.List<ChannelItem> streamResults = new java.util.ArrayList<>(searchLiveStreams);

                        searchResults.addAll(streamResults);
                    }

                    if (!searchResults.isEmpty()) {
                        // At most 20 channels are kept, taken in list order: 35 matches give the
                        // first 20, and 7 give all 7.
                        int maxResults = Math.min(20, searchResults.size());
                        java.util.Iterator<ChannelItem> resultIterator = searchResults.iterator();
                        int resultCount = 0;

                        while (resultCount < maxResults && resultIterator.hasNext()) {
                            ChannelItem item = resultIterator.next();
                            results.add(item);
                            resultCount++;
                        }

                        return "1";
                    }
                } catch (Exception e) {
                }
                return liveResult;
            }
            case 1: {
                String query = (String) request;
                ContentStore contentStore = (ContentStore) api;
                // Both sources are filtered by name after loading, unlike the live search, which
                // trusts searchLiveStreams.
                java.util.ArrayList items;
                String status = "0";
                try {
                    items = new java.util.ArrayList();
                    try {
                        if (Boolean.TRUE.equals(filter)) {
                            items.addAll(contentStore.getPlaylists());
                        } else {
                            items.addAll(contentStore.searchMovies(query));
                        }
                        if (items.isEmpty()) {
                            return status;
                        }
                        // At most the first 20 matches are kept, as in the live search.
                        int max = Math.min(20, items.size());
                        java.util.Iterator iterator = items.iterator();
                        int index = 0;
                        // index counts only matches, so the scan keeps going past non-matching
                        // movies until 20 matches are found or the list ends.
                        while (index < max && iterator.hasNext()) {
                            Movie movie = (Movie) iterator.next();
                            if (movie.name.toLowerCase().contains(query.toLowerCase())) {
                                results.add(movie);
                                index++;
                            }
                        }
                        // Returned even when nothing matched.
                        return "1";
                    } catch (Exception ignored) {
                    }
                } catch (Exception ignored) {
                    return status;
                }
                return status;
            }
            default: {
                try {
                    AppPreferences appPreferences = (AppPreferences) api;
                    MultipartBody mediaTypes = (MultipartBody) request;
                    // Movie info is fetched by posting the request form to player_api.php at the
                    // URL built from the stored preferences.
                    String vodInfoUrl = appPreferences.buildApiUrl("player_api.php");
                    String response = PlayerUtils.fetchWithFallback(vodInfoUrl, mediaTypes);

                    org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                    if (jsonObject.has("info")) {
                        org.json.JSONObject info = jsonObject.getJSONObject("info");

                        // optString supplies a default for every info field, so a partial info
                        // object still produces a MovieInfo; a missing image becomes the text
                        // "null".
                        String tmdbId = info.optString("tmdb_id", "");
                        String name = info.optString("name", "");
                        // Spaces in the image URL are encoded as %20 before it is stored.
                        String movieImage = info.optString("movie_image", "null").replace(" ", "%20");
                        String releaseDate = info.optString("release_date", "");
                        String episodeRunTime = info.optString("episode_run_time", "");
                        String youtubeTrailer = info.optString("youtube_trailer", "");
                        String director = info.optString("director", "");
                        // The cast value is read but not kept.
                        info.optString("cast", "");
                        String plot = info.optString("plot", "");
                        String genre = info.optString("genre", "");
                        String rating = info.optString("rating", "");

                        results.add(new MovieInfo(tmdbId, name, movieImage, releaseDate, episodeRunTime, youtubeTrailer, director, plot, genre, rating));
                    }

                    if (jsonObject.has("movie_data")) {
                        org.json.JSONObject movieData = jsonObject.getJSONObject("movie_data");

                        // Unlike the info fields, these use getString, so a movie_data object
                        // missing any of them fails the fetch with "0" after the MovieInfo is
                        // already added.
                        String streamId = movieData.getString("stream_id");
                        String name = movieData.getString("name");
                        String containerExtension = movieData.getString("container_extension");

                        MovieData movieDataObj = new MovieData(streamId, name, containerExtension);
                        ((java.util.ArrayList) filter).add(movieDataObj);
                    }
                    // Also returned when neither key is present, in which case onPostExecute falls
                    // back to the activity's own stream fields.
                    return "1";

                } catch (Exception ignored) {
                    return "0";
                }
            }
        }
    }

        /**
         * Sends search results to their callback, or builds the details page from the fetched info
         * or handles a failed fetch.
         */
        @Override
    public final void onPostExecute(Object o) {
        String status = (String) o;
        switch (kind) {
            case 0: {
                String result = status;
                ((SearchLoadCallback) callback).onLoaded(results, result);
                return;
            }
            case 1: {
                String result = status;
                ((TaskDispatcher) callback).onLoaded(results, result);
                return;
            }
            default: {
                String vodInfoJson = status;
                DetailsMovieActivity detailsActivity = (DetailsMovieActivity) ((TaskDispatcher) callback).target;
                java.util.ArrayList downloadInfoList = (java.util.ArrayList) filter;
                // Nothing is done when the activity is closing, including the retry below.
                if (!detailsActivity.isFinishing()) {
                    if (vodInfoJson.equals("1")) {
                        if (!results.isEmpty()) {
                            detailsActivity.movieData = (MovieInfo) results.get(0);
                        } else {
                            // Without an info object, the page falls back to the stream's own
                            // name, icon and rating, with "N/A" or "0" placeholders.
                            detailsActivity.movieData = new MovieInfo("", detailsActivity.streamName, detailsActivity.streamIcon, "N/A", "0", "", "N/A", "N/A", "N/A", detailsActivity.streamRating);
                        }
                        // When no MovieData arrived, downloadState keeps whatever it held before;
                        // a null value hides the download row below.
                        if (!downloadInfoList.isEmpty()) {
                            detailsActivity.downloadState = (MovieData) downloadInfoList.get(0);
                        }
                        detailsActivity.pageLayout.setVisibility(View.VISIBLE);
                        detailsActivity.hideProgress();
                        if (DeviceUtils.isTvBox(detailsActivity)) {
                            detailsActivity.findViewById(R.id.ll_play_movie).requestFocus();
                        }
                        if (detailsActivity.downloadState != null) {
                            // isDownloaded is compared against Boolean.FALSE, so only an explicit
                            // FALSE shows the in-progress icon, while TRUE or null shows the check
                            // mark.
                            boolean needsDownload = Boolean.FALSE.equals(detailsActivity.playbackStorage.isDownloaded("download_movie", detailsActivity.streamId, PlayerUtils.ensureDotExtension(detailsActivity.downloadState.containerExtension)));
                            if (needsDownload) {
                                detailsActivity.downloadButton.setImageResource(R.drawable.iv_downloading);
                            } else {
                                detailsActivity.downloadButton.setImageResource(R.drawable.ic_check);
                            }
                        } else {
                            detailsActivity.findViewById(R.id.ll_download).setVisibility(View.GONE);
                        }
                        detailsActivity.updateDownloadedStatus();
                        // The download row is also hidden when downloads are disabled or when the
                        // ui_download preference, true by default, is off.
                        if (!detailsActivity.prefs.isDownloadEnabled()) {
                            detailsActivity.findViewById(R.id.ll_download).setVisibility(View.GONE);
                        } else if (!((SharedPreferences) detailsActivity.prefs.preferences).getBoolean("ui_download", true)) {
                            detailsActivity.findViewById(R.id.ll_download).setVisibility(View.GONE);
                        }
                        detailsActivity.updateDownloadProgress();
                        // An empty image is replaced by the text "null" because Picasso rejects an
                        // empty path; the load then falls back to the error drawable.
                        RequestCreator poster = Picasso.get().load(detailsActivity.movieData.image.isEmpty() ? "null" : detailsActivity.movieData.image);
                        poster.placeholder(R.drawable.material_design_default);
                        poster.error(R.drawable.material_design_default);
                        poster.into(detailsActivity.poster, null);
                        PlayerUtils.setRatingStars(detailsActivity.movieData.rating, detailsActivity.star1, detailsActivity.star2, detailsActivity.star3, detailsActivity.star4, detailsActivity.star5);
                        if (detailsActivity.playbackStorage.isFavorite("fav_movie", detailsActivity.streamId)) {
                            detailsActivity.favButton.setImageResource(R.drawable.ic_favorite);
                        } else {
                            detailsActivity.favButton.setImageResource(R.drawable.ic_favorite_border);
                        }
                        detailsActivity.pageTitle.setText(detailsActivity.movieData.name);
                        detailsActivity.directed.setText(!detailsActivity.movieData.director.isEmpty() && !detailsActivity.movieData.director.equals("null") ? detailsActivity.movieData.director : "N/A");
                        detailsActivity.release.setText(!detailsActivity.movieData.release.isEmpty() && !detailsActivity.movieData.release.equals("null") ? detailsActivity.movieData.release : "N/A");
                        detailsActivity.genre.setText(!detailsActivity.movieData.genre.isEmpty() && !detailsActivity.movieData.genre.equals("null") ? detailsActivity.movieData.genre : "N/A");
                        detailsActivity.duration.setText(FormatUtils.formatTime(detailsActivity.movieData.duration));
                        detailsActivity.plot.setText(!detailsActivity.movieData.plot.isEmpty() && !detailsActivity.movieData.plot.equals("null") ? detailsActivity.movieData.plot : "N/A");
                        detailsActivity.findViewById(R.id.ll_play_trailer).setVisibility(detailsActivity.movieData.trailer.isEmpty() ? View.GONE : View.VISIBLE);
                        detailsActivity.findViewById(R.id.ll_download).setOnClickListener(new VideoRenderer(detailsActivity, 0));

                        android.widget.ImageView blurImage = (android.widget.ImageView) detailsActivity.findViewById(R.id.iv_bg_blur);
                        if (detailsActivity.movieData.image != null && !detailsActivity.movieData.image.isEmpty()) {
                            try {
                                BlurImageCallback callback = new BlurImageCallback(detailsActivity, blurImage, 0);
                                // Picasso holds targets weakly, so storing the callback in the
                                // view's tag keeps it alive until the image arrives.
                                blurImage.setTag(callback);
                                String imageUrl = detailsActivity.movieData.image.isEmpty() ? "null" : detailsActivity.movieData.image;
                                RequestCreator blurRequest = Picasso.get().load(imageUrl);
                                blurRequest.placeholder(detailsActivity.themeBackground);
                                blurRequest.into(callback);
                            } catch (Exception e) {
                                blurImage.setImageResource(detailsActivity.themeBackground);
                            }
                        } else {
                            blurImage.setImageResource(detailsActivity.themeBackground);
                        }

                        // The cast section is shown only when the ui_cast preference, true by
                        // default, is on and a TMDB id exists; otherwise all three cast views are
                        // hidden.
                        if (((SharedPreferences) detailsActivity.prefs.preferences).getBoolean("ui_cast", true)) {
                            if (detailsActivity.movieData.tmdbId.isEmpty()) {
                                detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                                detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                                detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                            } else {
                                new CastLoadTask(detailsActivity, detailsActivity.movieData.tmdbId).execute();
                            }
                        } else {
                            detailsActivity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
                            detailsActivity.findViewById(R.id.rv_cast).setVisibility(View.GONE);
                            detailsActivity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
                        }
                    } else {
                        // Up to three tries in total: with the counter at 1, failures show "Server
                        // Error - 2/3" and then "3/3" and fetch again, and a third failure resets
                        // the counter to 1, shows the error and hides the progress.
                        int attempts = detailsActivity.counter;
                        if (attempts < 3) {
                            detailsActivity.counter = attempts + 1;
                            Toast.makeText(detailsActivity, "Server Error - " + detailsActivity.counter + "/3", Toast.LENGTH_SHORT).show();
                            detailsActivity.fetchVodInfo();
                        } else {
                            detailsActivity.counter = 1;
                            Toasty.makeText(detailsActivity, detailsActivity.getString(R.string.err_server_not_connected), 0);
                            detailsActivity.hideProgress();
                        }
                    }
                }
                return;
            }
        }
    }

        /**
         * Shows the loading state for the current kind before the load begins.
         */
        @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0: {
                SearchLoadCallback callback = (SearchLoadCallback) this.callback;
                callback.onStart();
                return;
            }
            case 1: {
                TaskDispatcher callback = (TaskDispatcher) this.callback;
                callback.onStart();
                return;
            }
            default: {
                TaskDispatcher dispatcher = (TaskDispatcher) this.callback;
                DetailsMovieActivity activity = (DetailsMovieActivity) dispatcher.target;
                // When isLoading is TRUE, the page is swapped for a shimmer placeholder; otherwise
                // the page stays visible under a progress dialog.
                if (Boolean.TRUE.equals(activity.prefs.isLoading())) {
                    activity.pageLayout.setVisibility(View.GONE);
                    activity.shimmerLayout.setVisibility(View.VISIBLE);
                    // Old placeholder views are cleared first so that repeated fetches, such as
                    // retries, do not stack shimmer layouts.
                    activity.shimmerLayout.removeAllViews();

                    LayoutInflater inflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
                    View shimmerView = inflater.inflate(R.layout.shimmer_series_page, null);
                    activity.shimmerLayout.addView(shimmerView);
                } else {
                    activity.pageLayout.setVisibility(View.VISIBLE);
                    // The isShowing check keeps a retry from showing the dialog again while it is
                    // already on screen.
                    if (!activity.progressDialog.isShowing()) {
                        activity.progressDialog.show();
                    }
                }
                return;
            }
        }
    }
}
