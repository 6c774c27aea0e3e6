/*
 * Loads one catalogue (live channels, movies or series, chosen by type) from the player_api.php
 * endpoint on a background thread and caches its category JSON, item JSON and item count through
 * ContentStore. onPreExecute clears the three cached values for that catalogue and calls onStart.
 * doInBackground then fetches categories before items and stops at the first empty or failing
 * step. onPostExecute hands the status string and message to onEnd. Each fetch tries the
 * authenticated request from PlayerUtils first and falls back to a plain GET built by
 * PlayerAPI.getData.
 */
package app.async;

import android.content.SharedPreferences;

import androidx.fragment.app.FragmentActivity;
import androidx.nemosofts.utils.PlayerAPI;

import app.callbacks.ContentStore;
import callbacks.LoadCallback2;
import prefs.AppPreferences;
import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;

public final class ContentLoadTask extends AsyncTask {

    public final LoadCallback2 callback;
    public final ContentStore store;
    public final AppPreferences config;
    /**
     * Selects the catalogue: 0 is live, 1 is movies, and any other value falls to the series
     * branch in onPreExecute and doInBackground.
     */
    public final int type;
    /**
     * Stays empty unless a failure branch sets it, so a successful load passes "" to onEnd. It is
     * written on the background thread and read in onPostExecute.
     */
    public String message;

    public ContentLoadTask(FragmentActivity activity, LoadCallback2 callback, int type) {
        super(0);
        this.type = type;
        this.message = "";
        this.callback = callback;
        this.store = new ContentStore(activity);
        this.config = new AppPreferences(activity);
    }

    @Override
    public final void onPreExecute() {
        // Resets the count to 0 and sets both strings to null, which removes those keys from
        // SharedPreferences. A failed load then leaves no data from an earlier run. Exceptions
        // from the cast of holder or from the edit are swallowed so that onStart is still called.
        switch (type) {
            case 0:
                try {
                    ((SharedPreferences) store.holder).edit().putInt("live_size_all", 0).putString("json_live", null)
                            .putString("json_live_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
            case 1:
                try {
                    ((SharedPreferences) store.holder).edit().putInt("movie_size_all", 0).putString("json_movie", null)
                            .putString("json_movie_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
            default:
                try {
                    ((SharedPreferences) store.holder).edit().putInt("series_size_all", 0).putString("json_series", null)
                            .putString("json_series_cat", null).apply();
                } catch (Exception e) {
                }
                callback.onStart();
                break;
        }
    }

    @Override
    public final String doInBackground() {
        String jsonLive, jsonCat;

        // Status codes returned: "1" means both parts are stored, "3" means a fetch came back
        // empty, and "0" means an exception, such as unparsable JSON.
        switch (type) {
            case 0:
                try {

                    // Load Category
                    jsonCat = loadLive("get_live_categories");
                    if(jsonCat.isEmpty()){
                        message = "No live categories found";
                        return "3"; // Request failed
                    }
                    // Categories are saved before items are requested. If the second fetch fails,
                    // the new categories stay cached while live_size_all remains 0 and json_live
                    // remains absent from onPreExecute.
                    store.setString("json_live_cat", jsonCat);

                    // Load Station
                    jsonLive = loadLive("get_live_streams");
                    if(jsonLive.isEmpty()){
                        message = "No live found";
                        return "3"; // Request failed
                    }
                    // The count comes from parsing the text as a JSON array. For example,
                    // "[{},{},{}]" stores 3. If the body is not an array, a JSONException jumps to
                    // the catch before json_live is written.
                    store.setInt("live_size_all", new JSONArray(jsonLive).length());
                    store.setString("json_live", jsonLive);
                    return "1"; // Loading success

                }  catch (Exception e) {
                    message = "Error loading channel";
                    return "0";
                }
            case 1:
                try {
                    // Load Category
                    jsonCat = loadMovies("get_vod_categories");
                    if (jsonCat.isEmpty()){
                        message = "No movie categories found";
                        return "3"; // Request failed
                    }
                    // Same order as the live branch: movie categories are stored even if fetching
                    // the movies afterwards fails.
                    store.setString("json_movie_cat", jsonCat);
                    // Load Movies
                    String jsonVideo = loadMovies("get_vod_streams");
                    if (jsonVideo.isEmpty()){
                        message = "No movie found";
                        return "3";
                    }
                    // If the body is not a JSON array, parsing throws, and the movie list is never
                    // stored.
                    store.setInt("movie_size_all", new JSONArray(jsonVideo).length());
                    store.setString("json_movie", jsonVideo);
                    return "1"; // Loading success
                } catch (Exception e) {
                    message = "Please try again";
                    return "0";
                }
            default:
                try {
                    // Load Category
                    jsonCat = loadSeries("get_series_categories");
                    if(jsonCat.isEmpty()){
                        message = "No series categories found";
                        return "3"; // Request failed
                    }
                    // Same order as the live branch: series categories are stored even if fetching
                    // the series afterwards fails.
                    store.setString("json_series_cat", jsonCat);

                    // Load Series
                    String jsonAudio = loadSeries("get_series");
                    if(jsonAudio.isEmpty()){
                        message = "No series found";
                        return "3"; // Request failed
                    }
                    // If the body is not a JSON array, parsing throws, and the series list is
                    // never stored.
                    store.setInt("series_size_all", new JSONArray(jsonAudio).length());
                    store.setString("json_series", jsonAudio);
                    return "1"; // Loading success

                } catch (Exception e) {
                    message = "An error occurred. Please try again.";
                    return "0";
                }
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Every branch does the same cast and callback. obj is the String returned by
        // doInBackground.
        switch (type) {
            case 1: {
                String resStatus = (String) obj;
                callback.onEnd(resStatus, message);
                break;
            }
            case 2: {
                String resStatus = (String) obj;
                callback.onEnd(resStatus, message);
                break;
            }
            case 0:
            default: {
                String resStatus = (String) obj;
                callback.onEnd(resStatus, message);
                break;
            }
        }
    }

    /**
     * An empty result from the first request triggers the GET retry. Any exception from either
     * attempt, including an HTTP error status raised by getInputStream, is turned into "", which
     * doInBackground reports as status "3".
     */
    public String loadSeries(String action){
        try {
            String json = PlayerUtils.fetchWithFallback(
                    config.getApiUrl("player_api.php"),
                    PlayerUtils.buildAuthBody(action, config.getUserName(), config.getPassword())
            );
            if (!json.isEmpty()) {
                return json;
            }
            // Retry with a plain GET request
            return fetchSeriesText(action);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same two-step fetch as loadSeries, falling back to fetchLiveText. A thrown error becomes "".
     */
    public String loadLive(String action){
        try {
            String json = PlayerUtils.fetchWithFallback(
                    config.getApiUrl("player_api.php"),
                    PlayerUtils.buildAuthBody(action, config.getUserName(), config.getPassword())
            );
            if (!json.isEmpty()) {
                return json;
            }
            // Retry with a plain GET request
            return fetchLiveText(action);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same two-step fetch as loadSeries, falling back to fetchMovieText. A thrown error becomes
     * "".
     */
    public String loadMovies(String action){
        try {
            String json = PlayerUtils.fetchWithFallback(
                    config.getApiUrl("player_api.php"),
                    PlayerUtils.buildAuthBody(action, config.getUserName(), config.getPassword())
            );
            if (!json.isEmpty()) {
                return json;
            }
            // Retry with a plain GET request
            return fetchMovieText(action);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * urlString is passed as the action argument to PlayerAPI.getData, together with the stored
     * API URL and credentials, to form the request URL. Errors propagate to loadLive, which
     * converts them to "".
     */
    public String fetchLiveText(String urlString) throws IOException {
        URL url = new URL(PlayerAPI.getData(config.getApiUrl("player_api.php"),config.getUserName(),config.getPassword(),urlString));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        // HttpURLConnection.getInputStream throws IOException for an error status, so the read
        // below runs only for a successful response.
        try (InputStream in = urlConnection.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            if (in == null) {
                return "";
            }

            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            // Lines are joined without separators. That is harmless for JSON, where newlines are
            // only whitespace.
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }

            // The text is returned through PlayerUtils.builderOrDefault with "" as the fallback
            // value.
            return PlayerUtils.builderOrDefault(jsonBuilder, "");
        } finally {
            // Runs after the try-with-resources has closed the reader and stream, on both the
            // normal return and an exception while reading.
            urlConnection.disconnect();
        }
    }

    /**
     * Same GET-and-read sequence as fetchLiveText. It differs only in being called from
     * loadMovies.
     */
    public String fetchMovieText(String urlString) throws IOException {
        URL url = new URL(PlayerAPI.getData(config.getApiUrl("player_api.php"),config.getUserName(),config.getPassword(),urlString));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        try (InputStream in = urlConnection.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            if (in == null) {
                return "";
            }

            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }

            return PlayerUtils.builderOrDefault(jsonBuilder, "");
        } finally {
            urlConnection.disconnect();
        }
    }

    /**
     * Same GET-and-read sequence as fetchLiveText. It differs only in being called from
     * loadSeries.
     */
    public String fetchSeriesText(String urlString) throws IOException {
        URL url = new URL(PlayerAPI.getData(config.getApiUrl("player_api.php"),config.getUserName(),config.getPassword(),urlString));
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setRequestMethod("GET");
        urlConnection.connect();

        try (InputStream in = urlConnection.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in))) {
            if (in == null) {
                return "";
            }

            StringBuilder jsonBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                jsonBuilder.append(line);
            }

            return PlayerUtils.builderOrDefault(jsonBuilder, "");
        } finally {
            urlConnection.disconnect();
        }
    }
}
