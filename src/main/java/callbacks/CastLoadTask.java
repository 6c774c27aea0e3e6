/*
 * Fills the movie details screen's cast row in the background through the AsyncTask hooks. It
 * shows a spinner first, fetches TMDB credits for tmdbId, and keeps each member's name as a
 * MovieEntry title. On the UI thread it then either binds a horizontal list or hides the row.
 */
package callbacks;

import android.content.SharedPreferences;
import android.view.View;

import androidx.nemosofts.utils.ThemoviedbAPI;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.iptv.util.AsyncTask;
import app.iptv.util.PlayerUtils;
import app.licenses.AdCallback;
import app.list.OptionAdapter;
import app.model.MovieEntry;

import oblenia.player.R;
import oblenia.player.activity.DetailsMovieActivity;

import java.util.ArrayList;

/**
 * The "top cast" row of the movie details screen: TMDB's credits of the movie (base/movie/{id}/
 * credits, with the tmdb_key setting as bearer token, as the gallery asks for images). A tap on
 * a name shows it (ClickDispatcher 19).
 */
public final class CastLoadTask extends AsyncTask {

    public final DetailsMovieActivity activity;
    public final String tmdbId;
    /**
     * Filled only in doInBackground and read afterwards in onPostExecute.
     */
    public final ArrayList<MovieEntry> cast = new ArrayList<>();

    public CastLoadTask(DetailsMovieActivity activity, String tmdbId) {
        super(0);
        this.activity = activity;
        this.tmdbId = tmdbId;
    }

    @Override
    public void onPreExecute() {
        activity.findViewById(R.id.pb_cast).setVisibility(View.VISIBLE);
    }

    @Override
    public String doInBackground() {
        try {
            // When no tmdb_key is stored, an empty string is sent as the token.
            String tmdbKey = ((SharedPreferences) activity.prefs.preferences).getString("tmdb_key", "");
            String response = PlayerUtils.fetchJsonWithBearer(
                    ThemoviedbAPI.getBaseUrl() + "movie/" + tmdbId + "/credits", tmdbKey);
            org.json.JSONArray array = new org.json.JSONObject(response).getJSONArray("cast");
            for (int i = 0; i < array.length(); i++) {
                MovieEntry entry = new MovieEntry();
                // A member without "name" throws, and the whole load returns "0". Entries already
                // added stay in cast but are never shown.
                entry.title = array.getJSONObject(i).getString("name");
                cast.add(entry);
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        // A closing screen is left alone, so its spinner and list are not touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.findViewById(R.id.pb_cast).setVisibility(View.GONE);
        RecyclerView castList = activity.findViewById(R.id.rv_cast);
        // Both a failure and an empty cast hide the heading along with the list.
        if ("1".equals(result) && !cast.isEmpty()) {
            castList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            castList.setAdapter(new OptionAdapter(cast, new AdCallback(19, activity, cast)));
        } else {
            activity.findViewById(R.id.tv_top_cast).setVisibility(View.GONE);
            castList.setVisibility(View.GONE);
        }
    }
}
