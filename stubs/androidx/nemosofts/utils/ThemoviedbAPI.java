// Stand-in for the maker's library androidx.nemosofts (not served): TMDB URLs, written from its
// callers. The base address is the setting "tmdb_api_url" of the app's preferences
// (APPLICATION_ID_sp_nemosofts), read through AppContext; by default TMDB's API v3.
package androidx.nemosofts.utils;

import android.content.Context;

import androidx.nemosofts.AppContext;

public final class ThemoviedbAPI {

    public static final String DEFAULT_BASE_URL = "https://api.themoviedb.org/3/";

    private ThemoviedbAPI() {
    }

    public static String getBaseUrl() {
        AppContext app = AppContext.getInstance();
        String base = app == null ? DEFAULT_BASE_URL
                : app.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE)
                        .getString("tmdb_api_url", DEFAULT_BASE_URL);
        return base.endsWith("/") ? base : base + "/";
    }

    /** The backdrops and posters of a movie: base/movie/{id}/images. */
    public static String getMovieImages(String movieId) {
        return getBaseUrl() + "movie/" + movieId + "/images";
    }
}
