/*
 * Reads live-channel, movie, series and playlist catalogues out of JSON arrays kept in
 * SharedPreferences, and also serves as one listener object for many unrelated callback
 * interfaces. Each instance pairs an integer kind with an untyped holder chosen by its
 * constructor. Every method casts holder to the type it needs, so calling a method on an instance
 * built for another purpose throws ClassCastException; the preference readers catch that and
 * return defaults or empty lists. The catalogue readers parse the stored string again on every
 * call and keep JSON order. Most of them stop at the first malformed entry and return what they
 * gathered so far. Callbacks such as onLoaded and onStart branch on kind to decide which screen
 * object the holder is.
 */
package app.callbacks;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.LoginTask;
import fragments.SeriesFragment;
import app.interfaces.LoadCallback;
import callbacks.LoadCallback2;
import app.interfaces.ProgressCallback;
import app.iptv.util.PlayerUtils;
import app.list.CategoryAdapter;
import app.model.ActivationCode;
import models.CatchUpCategory;
import model.ChannelItem;
import model.Movie;
import model.SeriesItem;

import oblenia.player.R;
import oblenia.player.activity.SeriesActivity;
import oblenia.player.activity.SettingMultiScreenActivity;
import oblenia.player.activity.SignInCodeActivity;
import oblenia.player.activity.TrialAccountActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ContentStore implements LoadCallback, dialogs.MultiScreenListener, ProgressCallback, i9.m_2, o.j_2,
        jf.m2_2, ye.g_2, LoadCallback2, p.c2_2, o0.a_2, ii.d_2 {

    /**
     * Fixed at construction. Constructors that take a Context, TextView, ThreadFactory or Context
     * plus Uri set their own value, and onLoaded and onStart compare it against literal values to
     * choose a branch.
     */
    public final int kind;

    /**
     * Public and reassignable after construction. Its runtime type must suit every method later
     * called on this instance, because each method casts it without checking.
     */
    public Object holder;

    public static boolean isStreamUrl(String url) {
        return url.toLowerCase().contains(".ts") ||
                url.toLowerCase().contains("/ts") ||
                url.toLowerCase().contains(".ts?token") ||
                url.toLowerCase().contains(".m3u8") ||
                url.toLowerCase().contains("/m3u8") ||
                url.toLowerCase().contains(".m3u8?") ||
                url.toLowerCase().contains(".m3u8?token") ||
                url.toLowerCase().contains(".mpd") ||
                url.toLowerCase().contains("/mpd");
    }

    /**
     * Builds the result in two passes. Saved ids come first, in the order given, then every lookup
     * entry not yet used follows in the map's iteration order. Example: orderedIds [5, 2] and
     * lookup {2:A, 3:B, 5:C} give [C, A, B]. An id with no entry in lookup is skipped. A repeated
     * id adds its category again, because only lookup.get is checked before adding.
     */
    public static ArrayList<CatchUpCategory> mergeCategories(ArrayList<Integer> orderedIds, HashMap<String, CatchUpCategory> lookup) {
        ArrayList<CatchUpCategory> result = new ArrayList<>();
        HashSet<String> usedIds = new HashSet<>();
        for (Integer id : orderedIds) {
            // Lookup keys are strings, so the integer id is converted back to match. A stored key
            // such as "007" can therefore never match, because it is parsed to 7 and turned back
            // into "7".
            String idStr = String.valueOf(id);
            CatchUpCategory cat = lookup.get(idStr);
            if (cat != null) {
                result.add(cat);
                usedIds.add(idStr);
            }
        }
        // Categories missing from the saved order keep their original position after the ordered ones
        for (Map.Entry<String, CatchUpCategory> entry : lookup.entrySet()) {
            if (!usedIds.contains(entry.getKey())) {
                result.add(entry.getValue());
            }
        }
        return result;
    }

    /**
     * Requires holder to be a jf.f2_2. Passes that object's E field and the flag on to Y.d.
     */
    public final void setFlag(boolean hasTitle) {
        jf.f2_2 binding = (jf.f2_2) this.holder;
        binding.Y.d(binding.E, hasTitle);
    }

    /**
     * Walks json_live and collects each distinct category_id of streams whose tv_archive is 1, in
     * first-seen order. Streams in categories 3, 3 and 7 yield two entries. Each id is resolved
     * through getLiveCategory, which re-parses json_live_cat every time and returns null when the
     * id is absent, so the list can hold null entries. A missing or non-integer tv_archive aborts
     * the scan and keeps what was added before it.
     */
    public final ArrayList<CatchUpCategory> getLiveCategories() {
        ArrayList<CatchUpCategory> result = new ArrayList<>();
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                HashSet<String> added = new HashSet<>();
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (obj.getInt("tv_archive") == 1 && !added.contains(obj.getString("category_id"))) {
                        added.add(obj.getString("category_id"));
                        result.add(getLiveCategory(obj.getString("category_id")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * The comma-separated id string sets the display order of the categories stored under key. An
     * empty string returns getCategories(key) unchanged, and a null string throws
     * NullPointerException. Tokens are trimmed, and non-numeric ones are dropped, so "5, 2,x"
     * orders 5 then 2.
     */
    public final List<CatchUpCategory> getFilteredCategories(String key, String hiddenKeys) {
        if (hiddenKeys.isEmpty()) return getCategories(key);
        ArrayList<Integer> orderedIds = new ArrayList<>();
        for (String idStr : hiddenKeys.split(",")) {
            try { orderedIds.add(Integer.parseInt(idStr.trim())); } catch (NumberFormatException e) { }
        }
        String json = getString2(key, null);
        // This and the parse-failure path return an immutable empty list, unlike getCategories,
        // which returns a new ArrayList.
        if (json == null) return Collections.emptyList();
        try {
            // Insertion order keeps the JSON order for the categories that mergeCategories appends
            // after the saved ones. A repeated category_id replaces the earlier name but keeps the
            // earlier position.
            HashMap<String, CatchUpCategory> lookup = new java.util.LinkedHashMap<>();
            org.json.JSONArray arr = new org.json.JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                org.json.JSONObject obj = arr.getJSONObject(i);
                String id = obj.getString("category_id");
                lookup.put(id, new CatchUpCategory(id, obj.getString("category_name")));
            }
            return mergeCategories(orderedIds, lookup);
        } catch (Exception e) { return Collections.emptyList(); }
    }

    /**
     * Requires holder to be a dh.c_2 (kind 25). Writes that object's c field as a base-128 varint
     * prefix, copies the prefix bytes to fos, then hands fos to the same object's b method, so the
     * prefix always comes before whatever b writes.
     */
    public final void writeTo(FileOutputStream fos) {
        dh.c_2 diskReq = (dh.c_2) this.holder;
        int fileSize = diskReq.c;
        ze.c_2 protoCodec = ze.i_2.g;
        Integer fid = fileSize;
        ze.k headerWriter = new ze.k();
        // getClass on the codec throws NullPointerException if ze.i_2.g is null, before anything
        // is written.
        protoCodec.getClass();
        tl.c_2 bodySink = new tl.c_2(fos, new tl.h0_2());
        tl.i_2 headerBuf = new tl.i_2();
        int fidVal = fid;
        // Length prefix is written as a varint, filled backwards into the writer's buffer
        if (fidVal >= 0) {
            int varSize;
            // Each varint byte carries 7 bits, so the size is set by how many bits the value
            // needs. Up to 7 bits takes 1 byte, 14 bits 2, 21 bits 3, 28 bits 4, and anything
            // larger 5. Example: 300 fails the first mask but passes the 0x3fff mask, so it takes
            // 2 bytes.
            if ((fidVal & ~0x7f) == 0) varSize = 1;
            else if ((fidVal & ~0x3fff) == 0) varSize = 2;
            else if ((fidVal & ~0x1fffff) == 0) varSize = 3;
            else if ((fidVal & 0xf0000000) == 0) varSize = 4;
            else varSize = 5;
            headerWriter.b(varSize);
            // The write index e is moved back by the computed size, and the bytes are then filled
            // forward from that index.
            headerWriter.e -= varSize; int buf = headerWriter.e;
            while (true) {
                // Emits the low 7 bits with the 0x80 continuation flag while higher bits remain.
                // Example: 300 becomes 0xAC (0x2C | 0x80), then 300 >>> 7 = 2 is written as the
                // final byte 0x02.
                if ((fidVal & ~0x7f) != 0) { headerWriter.d[buf++] = (byte) ((fidVal & 0x7f) | 0x80); fidVal >>>= 7; }
                else { headerWriter.d[buf] = (byte) fidVal; break; }
            }
        } else {
            // A negative int is sign-extended to long, so the loop below runs until all 64 bits
            // are consumed. For -1 that means nine continuation bytes and a final 0x01, ten bytes
            // in all.
            long fidLong = fidVal;
            int longSize = nl.h_2.D(fidLong);
            headerWriter.b(longSize);
            headerWriter.e -= longSize; int buf = headerWriter.e;
            while (true) {
                if ((~0x7fL & fidLong) != 0) { headerWriter.d[buf++] = (byte) ((0x7fL & fidLong) | 0x80L); fidLong >>>= 7; }
                else { headerWriter.d[buf] = (byte) fidLong; break; }
            }
        }
        headerWriter.a();
        // Reads in chunks of at most 8192 bytes until z reports -1. After each read, the byte
        // count that m() gives is passed to bodySink.
        while (headerWriter.a.z(8192L, headerBuf) != -1L) {
            long available = headerBuf.m();
            if (available > 0) bodySink.f(available, headerBuf);
        }
        // Whatever is still counted in t after the loop is passed on as well, so no trailing bytes
        // stay in headerBuf.
        if (headerBuf.t > 0) bodySink.f(headerBuf.t, headerBuf);
        diskReq.b(fos);
    }

    /**
     * Requires holder to be a kf.j_2. Builds the request path from its z.d field, optionally adds
     * the payload, and hands headers and path to kf.i_2.k. hi.b_2.c() runs first, and
     * hi.b_2.a.getClass() runs on both the normal and the failing path.
     */
    public final void writeHeaders(hf.v0_2 headers, byte[] payload) {
        hi.b_2.c();
        try {
            // Example: a z.d of "svc/Method" gives the path "/svc/Method".
            String path = "/" + (String) ((kf.j_2) holder).z.d;
            if (payload != null) {
                ((kf.j_2) holder).G = true;
                path = path + "?" + g8.e_2.f.c(payload);
            }
            // The call runs while holding the monitor of D.w, so it cannot interleave with other
            // code that synchronizes on that same object.
            synchronized (((kf.j_2) holder).D.w) {
                kf.i_2.k(((kf.j_2) holder).D, headers, path);
            }
        } catch (Throwable e) {
            // If hi.b_2.a is null, the resulting NullPointerException is attached to the original
            // throwable as suppressed, and the original is still rethrown.
            try {
                hi.b_2.a.getClass();
            } catch (Throwable suppressed) {
                e.addSuppressed(suppressed);
            }
            throw e;
        }
        hi.b_2.a.getClass();
    }

    /**
     * Holder must be the LinkedHashSet made by the default branch of the int constructor. The
     * method is synchronized on this instance, and removing a route that is not present leaves the
     * set unchanged.
     */
    public final synchronized void removeRoute(okhttp3.Route route) {
        ((LinkedHashSet) holder).remove(route);
    }

    /**
     * Returns false for a missing key and for any exception. That includes a holder that is not
     * SharedPreferences and a key stored with a different type, which SharedPreferences reports as
     * ClassCastException.
     */
    public final Boolean getBoolean2(String key) {
        try { return ((SharedPreferences) holder).getBoolean(key, false); } catch (Exception ignored) { return false; }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background. A null
     * value fails when unboxed, and that failure, like any other, is swallowed, so nothing is
     * stored.
     */
    public final void setBoolean(String key, Boolean value) {
        try { ((SharedPreferences) holder).edit().putBoolean(key, value).apply(); } catch (Exception e) { }
    }

    /**
     * Failures are swallowed, so a caller cannot tell whether the value was stored.
     */
    public final void setInt(String key, int value) {
        try { ((SharedPreferences) holder).edit().putInt(key, value).apply(); } catch (Exception e) { }
    }

    /**
     * The count defaults to 0 when it was never stored or on any failure. clearContentCache also
     * resets it to 0.
     */
    public final int getLiveSizeAll() {
        try { return ((SharedPreferences) holder).getInt("live_size_all", 0); } catch (Exception ignored) { return 0; }
    }

    /**
     * Storing null removes the key, which is how clearContentCache empties the JSON caches.
     * Failures are swallowed.
     */
    public final void setString(String key, String value) {
        try { ((SharedPreferences) holder).edit().putString(key, value).apply(); } catch (Exception e) { }
    }

    public final String getString2(String key, String defaultVal) {
        // On failure the default is ignored: the result is "" for "update_date" and null for every
        // other key. A null key would throw from inside the catch block.
        try { return ((SharedPreferences) holder).getString(key, defaultVal); } catch (Exception e) { return key.equals("update_date") ? "" : null; }
    }

    /**
     * Scans json_live_cat linearly on every call, and the first entry with an equal category_id
     * wins. Returns null for a null or empty id, a missing cache, an id with no match, or any
     * parse error.
     */
    public final CatchUpCategory getLiveCategory(String categoryId) {
        if (categoryId == null || categoryId.isEmpty()) return null;
        try {
            String json = getString2("json_live_cat", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (obj.getString("category_id").equals(categoryId)) {
                        return new CatchUpCategory(obj.getString("category_id"), obj.getString("category_name"));
                    }
                }
            }
        } catch (Exception e) { }
        return null;
    }

    /**
     * Converts every entry of the array stored under key, keeping its order. A parse error
     * part-way returns the entries built before it.
     */
    public final ArrayList<CatchUpCategory> getCategories(String key) {
        ArrayList<CatchUpCategory> result = new ArrayList<>();
        try {
            String json = getString2(key, null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    result.add(new CatchUpCategory(obj.getString("category_id"), obj.getString("category_name")));
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Resets all three catalogues in one editor, so their counts and JSON keys change together
     * when applied. json_playlist and the category-order settings are not touched.
     */
    public final void clearContentCache() {
        try {
            ((SharedPreferences) holder).edit()
                    .putInt("live_size_all", 0).putString("json_live", null).putString("json_live_cat", null)
                    .putInt("movie_size_all", 0).putString("json_movie", null).putString("json_movie_cat", null)
                    .putInt("series_size_all", 0).putString("json_series", null).putString("json_series_cat", null)
                    .apply();
        } catch (Exception e) { }
    }

    /**
     * Returns an empty list for a null or empty query and for any single-character query, so
     * searches start at two characters.
     */
    public final ArrayList<ChannelItem> searchLiveStreams(String searchText) {
        ArrayList<ChannelItem> result = new ArrayList<>();
        if (searchText == null || searchText.isEmpty() || searchText.equals(" ") || searchText.length() == 1) return result;
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    String name = obj.getString("name");
                    // The item is built before the name test, so an entry missing stream_id or
                    // stream_icon ends the search even if it would not have matched.
                    ChannelItem item = new ChannelItem(name, obj.getString("stream_id"), obj.getString("stream_icon"), "");
                    // The lower-case test alone admits every stream_type, including radio. The
                    // upper-case test additionally requires "live". Example: the query "ne"
                    // matches "News" through the first test.
                    if (name.toLowerCase().contains(searchText.toLowerCase()) ||
                            (name.toUpperCase().contains(searchText.toUpperCase()) && obj.getString("stream_type").equals("live"))) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Keeps streams of the given category whose type is "live" or "created_live", in JSON order.
     * Other types such as radio are left out. A null or empty id returns an empty list.
     */
    public final ArrayList<ChannelItem> getLiveStreamsByCategory(String categoryId) {
        ArrayList<ChannelItem> result = new ArrayList<>();
        if (categoryId == null || categoryId.isEmpty()) return result;
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    ChannelItem item = new ChannelItem(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), "");
                    if (obj.getString("category_id").equals(categoryId) && obj.getString("stream_type").equals("live")) {
                        result.add(item);
                    } else if (obj.getString("category_id").equals(categoryId) && obj.getString("stream_type").equals("created_live")) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Narrower than getLiveStreamsByCategory: it needs tv_archive equal to 1 and accepts only
     * "live", not "created_live". A missing tv_archive field ends the scan.
     */
    public final ArrayList<ChannelItem> getArchiveStreams(String categoryId) {
        ArrayList<ChannelItem> result = new ArrayList<>();
        if (categoryId == null || categoryId.isEmpty()) return result;
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    ChannelItem item = new ChannelItem(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), "");
                    if (obj.getInt("tv_archive") == 1 && obj.getString("category_id").equals(categoryId) && obj.getString("stream_type").equals("live")) {
                        result.add(item);
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Defaults to 0, and any failure also gives 0.
     */
    public final int getMovieSizeAll() {
        try { return ((SharedPreferences) holder).getInt("movie_size_all", 0); } catch (Exception ignored) { return 0; }
    }

    /**
     * Unlike getMovies, no adult-content filter is applied here. Every entry must have name,
     * stream_id, stream_icon, rating and category_id, even those in other categories, or the scan
     * stops there.
     */
    public final ArrayList<Movie> getMoviesByCategory(String categoryId) {
        ArrayList<Movie> result = new ArrayList<>();
        if (categoryId == null || categoryId.isEmpty()) return result;
        try {
            String json = getString2("json_movie", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    Movie item = new Movie(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), obj.getString("rating"), "", obj.getString("category_id"));
                    if (obj.getString("category_id").equals(categoryId)) result.add(item);
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Returns every cached movie except those whose name PlayerUtils.isAdultContent flags. The
     * fifth constructor argument is always "".
     */
    public final ArrayList<Movie> getMovies() {
        ArrayList<Movie> result = new ArrayList<>();
        try {
            String json = getString2("json_movie", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (!PlayerUtils.isAdultContent(obj.getString("name"))) {
                        result.add(new Movie(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), obj.getString("rating"), "", obj.getString("category_id")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Uses the same two-character minimum as searchLiveStreams. No adult-content filter and no
     * category filter are applied.
     */
    public final ArrayList<Movie> searchMovies(String searchText) {
        ArrayList<Movie> result = new ArrayList<>();
        if (searchText == null || searchText.isEmpty() || searchText.equals(" ") || searchText.length() == 1) return result;
        try {
            String json = getString2("json_movie", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (obj.getString("name").toLowerCase().contains(searchText.toLowerCase()) || obj.getString("name").toUpperCase().contains(searchText.toUpperCase())) {
                        result.add(new Movie(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), obj.getString("rating"), "", obj.getString("category_id")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Defaults to 0, and any failure also gives 0.
     */
    public final int getSeriesSizeAll() {
        try { return ((SharedPreferences) holder).getInt("series_size_all", 0); } catch (Exception ignored) { return 0; }
    }

    /**
     * Series entries use series_id and cover in place of stream_id and stream_icon. As with
     * movies, every entry must have all five fields or the scan stops there.
     */
    public final ArrayList<SeriesItem> getSeriesByCategory(String categoryId) {
        ArrayList<SeriesItem> result = new ArrayList<>();
        if (categoryId == null || categoryId.isEmpty()) return result;
        try {
            String json = getString2("json_series", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    SeriesItem item = new SeriesItem(obj.getString("name"), obj.getString("series_id"), obj.getString("cover"), obj.getString("rating"), obj.getString("category_id"));
                    if (obj.getString("category_id").equals(categoryId)) result.add(item);
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Applies the adult-content filter by name, while getSeriesByCategory and searchSeries do not.
     */
    public final ArrayList<SeriesItem> getSeries() {
        ArrayList<SeriesItem> result = new ArrayList<>();
        try {
            String json = getString2("json_series", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (!PlayerUtils.isAdultContent(obj.getString("name"))) {
                        result.add(new SeriesItem(obj.getString("name"), obj.getString("series_id"), obj.getString("cover"), obj.getString("rating"), obj.getString("category_id")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Queries shorter than two characters return an empty list. Matching is on name only, with no
     * adult-content filter.
     */
    public final ArrayList<SeriesItem> searchSeries(String searchText) {
        ArrayList<SeriesItem> result = new ArrayList<>();
        if (searchText == null || searchText.isEmpty() || searchText.equals(" ") || searchText.length() == 1) return result;
        try {
            String json = getString2("json_series", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (obj.getString("name").toLowerCase().contains(searchText.toLowerCase()) || obj.getString("name").toUpperCase().contains(searchText.toUpperCase())) {
                        result.add(new SeriesItem(obj.getString("name"), obj.getString("series_id"), obj.getString("cover"), obj.getString("rating"), obj.getString("category_id")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Combines the adult-content filter with the "live" or "created_live" type check. Entries of
     * any other type are parsed but not added.
     */
    public final ArrayList<ChannelItem> getLiveStreams() {
        ArrayList<ChannelItem> result = new ArrayList<>();
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (!PlayerUtils.isAdultContent(obj.getString("name"))) {
                        ChannelItem item = new ChannelItem(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), "");
                        if (obj.getString("stream_type").equals("live")) result.add(item);
                        else if (obj.getString("stream_type").equals("created_live")) result.add(item);
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Picks the json_playlist entries whose url passes isStreamUrl. The URL is stored in the id
     * position of ChannelItem. Missing name, logo or group fields fall back to defaults, the logo
     * default being the literal string "null". An entry without url ends the scan.
     */
    public final ArrayList<ChannelItem> getStreamPlaylists() {
        ArrayList<ChannelItem> result = new ArrayList<>();
        try {
            String json = getString2("json_playlist", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (isStreamUrl(obj.getString("url"))) {
                        String name = obj.optString("playlistName", "Default Name");
                        String icon = obj.optString("logo", "null");
                        String group = obj.optString("group", "Default group");
                        result.add(new ChannelItem(name, obj.getString("url"), icon, group));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Keeps only entries whose stream_type is "radio_streams", with no adult-content or category
     * filter.
     */
    public final ArrayList<ChannelItem> getRadioStreams() {
        ArrayList<ChannelItem> result = new ArrayList<>();
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    ChannelItem item = new ChannelItem(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), "");
                    if (obj.getString("stream_type").equals("radio_streams")) result.add(item);
                }
            }
        } catch (Exception e) { }
        return result;
    }

    public final ArrayList<ChannelItem> getRadioStreamsByCategory(String categoryId) {
        ArrayList<ChannelItem> result = new ArrayList<>();
        // A null, empty or "0" category id means every category, so the unfiltered radio list is
        // returned.
        if (categoryId == null || categoryId.isEmpty() || "0".equals(categoryId)) return getRadioStreams();
        try {
            String json = getString2("json_live", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    ChannelItem item = new ChannelItem(obj.getString("name"), obj.getString("stream_id"), obj.getString("stream_icon"), "");
                    if (obj.getString("stream_type").equals("radio_streams") && obj.getString("category_id").equals(categoryId)) result.add(item);
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * The parameter shadows the field. A value of 4 selects the groups of stream-URL entries, and
     * any other value selects the groups of non-stream entries. One category is added per entry,
     * each with id "", so a group shared by three entries appears three times. A missing group
     * field throws and ends the scan, unlike getPlaylists, which supplies a default.
     */
    public final ArrayList<CatchUpCategory> getGroups(int kind) {
        ArrayList<CatchUpCategory> result = new ArrayList<>();
        try {
            String json = getString2("json_playlist", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (kind == 4) {
                        if (isStreamUrl(obj.getString("url"))) {
                            result.add(new CatchUpCategory("", obj.getString("group")));
                        }
                    } else if (!isStreamUrl(obj.getString("url"))) {
                        result.add(new CatchUpCategory("", obj.getString("group")));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Complement of getStreamPlaylists: only entries failing isStreamUrl are kept. They are
     * returned as Movie with the URL as id, an empty rating and the group in the fifth argument.
     */
    public final ArrayList<Movie> getPlaylists() {
        ArrayList<Movie> result = new ArrayList<>();
        try {
            String json = getString2("json_playlist", null);
            if (json != null) {
                org.json.JSONArray arr = new org.json.JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);
                    if (!isStreamUrl(obj.getString("url"))) {
                        String name = obj.optString("playlistName", "Default Name");
                        String icon = obj.optString("logo", "null");
                        String group = obj.optString("group", "Default group");
                        result.add(new Movie(name, obj.getString("url"), icon, "", group, ""));
                    }
                }
            }
        } catch (Exception e) { }
        return result;
    }

    /**
     * Defaults to false until "is_categories_order" has been stored.
     */
    public final boolean isCategoriesOrdered() {
        return getBoolean2("is_categories_order");
    }

    /**
     * The caller chooses both values, so the holder type must suit whichever callback methods will
     * be invoked.
     */
    public ContentStore(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * kind alone chooses the holder: 17 an AtomicLong, 25 the dh.c_2 that writeTo needs, 15 a
     * j2.d_2 built with (5, 1.0f, false), 10 the result of f8.l0.k(). Kind 26 leaves holder null,
     * and every other value gets the LinkedHashSet that removeRoute expects.
     */
    public ContentStore(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                this.holder = f8.l0.k();
                return;
            case 17:
                this.holder = new AtomicLong();
                return;
            case 25:
                this.holder = new dh.c_2();
                return;
            case 15:
                this.holder = new j2.d_2(5, 1.0f, false);
                return;
            case 26:
                return;
            default:
                this.holder = new LinkedHashSet();
                return;
        }
    }

    public ContentStore(Context context) {
        this.kind = 12;
        // Using the application context keeps an Activity passed in from being held. Mode 0 is
        // private mode. Every preference-based reader and writer in this class depends on an
        // instance built here.
        this.holder = context.getApplicationContext().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0);
    }

    public ContentStore(TextView view) {
        this.kind = 8;
        // Kind 8 wraps the view in an h1.g_2.
        this.holder = new h1.g_2(view);
    }

    public ContentStore(java.util.concurrent.ThreadFactory threadFactory) {
        this.kind = 4;
        SynchronousQueue<Runnable> queue = new SynchronousQueue<>();
        TimeUnit unit = TimeUnit.SECONDS;
        // No core threads and no upper limit. The SynchronousQueue hands each task straight to an
        // idle thread or starts a new one, and threads idle for 60 seconds end.
        this.holder = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, unit, queue, threadFactory);
    }

    public ContentStore(Context context, Uri uri) {
        this.kind = 28;
        // The unstable client is null when no provider answers for the URI. close and r both check
        // for that.
        this.holder = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * GONE also removes the bar from layout, not just from view.
     */
    @Override
    public final void hideProgressBar() {
        ((ProgressBar) this.holder).setVisibility(View.GONE);
    }

    /**
     * Requires holder to be a g9.d_2. Returns without acting when either z.B or z.C is null.
     * Otherwise it logs the id from B.b.u and calls b on C.
     */
    @Override
    public final void e() {
        g9.f_2 serviceClient = ((g9.d_2) this.holder).z;
        s9.h_2 adEvent = serviceClient.B;
        if (adEvent == null || serviceClient.C == null) {
            return;
        }
        String creativeId = (String) adEvent.b.u;
        i9.e_2.e("Impression timer onFinish for: ".concat(creativeId));
        ((f2.f_2) serviceClient.C).b();
    }

    /**
     * Same effect as hideProgressBar, reached through a different interface.
     */
    @Override
    public final void hideLoading() {
        ((ProgressBar) this.holder).setVisibility(View.GONE);
    }

    @Override
    public final void close() {
        // Holder is the client from the Context plus Uri constructor, which may be null.
        ContentProviderClient client = (ContentProviderClient) this.holder;
        if (client != null) {
            client.release();
        }
    }

    /**
     * Kind 0 treats holder as a SeriesActivity, and every other kind as a SignInCodeActivity.
     * Nothing happens once the activity is finishing. In both branches the progress dialog is
     * dismissed first, and "1" in str marks a successful load.
     */
    @Override
    public final void onLoaded(ArrayList arrayList, String str) {
        switch (kind) {
            case 0: {
                SeriesActivity activity = (SeriesActivity) holder;
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (str.equals("1") && !arrayList.isEmpty()) {
                        if (!activity.categories.isEmpty()) {
                            activity.categories.clear();
                        }
                        // A category id of "0" is replaced with the first loaded category's id.
                        if (activity.categoryId.equals("0")) {
                            activity.categoryId = ((CatchUpCategory) arrayList.get(0)).id;
                        }
                        // Four fixed entries ("01" to "04") come before the loaded categories, so
                        // the first loaded category sits at adapter position 4.
                        activity.categories.add(new CatchUpCategory("01", activity.getString(R.string.favourite)));
                        activity.categories.add(new CatchUpCategory("02", activity.getString(R.string.recently)));
                        activity.categories.add(new CatchUpCategory("03", activity.getString(R.string.recently_add)));
                        activity.categories.add(new CatchUpCategory("04", activity.getString(R.string.ai_recommend)));
                        activity.categories.addAll(arrayList);
                        activity.categoryListAdapter = new CategoryAdapter(activity, activity.categories, new SeriesCallbacks(activity, 1));
                        activity.categoryRecycler.setAdapter(activity.categoryListAdapter);
                        // Because categoryId was replaced above, this branch runs only when the
                        // first loaded category's own id is "0". Otherwise selectCategory marks
                        // the chosen id.
                        if (activity.categoryId.equals("0")) {
                            activity.categoryListAdapter.setSelectedPosition(4);
                        } else {
                            activity.categoryListAdapter.selectCategory(activity.categoryId);
                        }
                        activity.categoryIndex = 4;
                        activity.categoryProgressBar.setVisibility(View.GONE);
                        activity.pageOffset = 0;
                        if (activity.filterType == 0) {
                            // A new ContentStore reads the activity's preferences, and the offset
                            // becomes the number of cached series in the chosen category. Any
                            // other filterType keeps it at 0.
                            activity.pageOffset = new ContentStore(activity).getSeriesByCategory(activity.categoryId).size();
                        }
                        activity.updateLoadMoreState(false);
                        activity.checkParentalLock();
                        EditText searchText = activity.findViewById(R.id.edt_search);
                        searchText.setOnEditorActionListener(new KeyboardHideListener(activity, 8));
                        searchText.addTextChangedListener(new TextWatcherListener(activity, 6));
                    } else {
                        activity.categoryProgressBar.setVisibility(View.GONE);
                        activity.updateEmptyState();
                    }
                }
                return;
            }
            default: {
                SignInCodeActivity signInCodeActivity = (SignInCodeActivity) holder;
                if (!signInCodeActivity.isFinishing()) {
                    signInCodeActivity.progressDialog.dismiss();
                    if (str.equals("1")) {
                        // A successful response with no entries means the code was not recognised.
                        if (arrayList.isEmpty()) {
                            Toasty.makeText(signInCodeActivity, signInCodeActivity.getString(R.string.err_activation_code_incorrect), 0);
                        } else {
                            ActivationCode activationCode = (ActivationCode) arrayList.get(0);
                            if (!NetworkUtils.isConnected(signInCodeActivity)) {
                                Toast.makeText(signInCodeActivity, signInCodeActivity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                            } else {
                                // Only the first activation code is used. Its URL and credentials
                                // start the login, whose result goes to a LoginResultHandler of
                                // kind 26.
                                LoginTask loginTask = new LoginTask(new m4.LoginResultHandler(signInCodeActivity, activationCode, 26, false), activationCode.url, PlayerUtils.buildCredentialsBody(activationCode.username, activationCode.password));
                                loginTask.execute();
                            }
                        }
                    } else {
                        Toasty.makeText(signInCodeActivity, signInCodeActivity.getString(R.string.err_server_not_connected), 0);
                    }
                }
                return;
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. DelayedActionRunnable 13 runs 500 ms after the choice is stored.
     */
    @Override
    public final void onSelected(int screen) {
        // Holder must be a SettingMultiScreenActivity. Its settings.editor is cast to
        // SharedPreferences.Editor, and the chosen screen is applied before the views change.
        SettingMultiScreenActivity activity = (SettingMultiScreenActivity) this.holder;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.settings.editor;
        editor.putInt("screen_data", screen);
        editor.apply();
        // The label stays hidden and the spinner visible until the delayed runnable runs.
        activity.findViewById(R.id.tv_select).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_select).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new DelayedActionRunnable(this, 13), 500L);
    }

    /**
     * Reverses the view swap done in onSelected and redraws the screen image without storing
     * anything.
     */
    @Override
    public final void onCancel() {
        SettingMultiScreenActivity activity = (SettingMultiScreenActivity) this.holder;
        activity.findViewById(R.id.tv_select).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.pb_select).setVisibility(View.GONE);
        int i = SettingMultiScreenActivity.DEFAULT_VALUE;
        activity.updateScreenImage();
    }

    /**
     * Kind 0 is a SeriesActivity, 2 a SignInCodeActivity, 3 a TrialAccountActivity and 19 a
     * FeedbackSender, whose dialog field is cast to ProgressDialog. Every other kind treats holder
     * as a SeriesFragment and also sets its loading flag, which onEnd clears on success.
     */
    @Override
    public final void onStart() {
        switch (kind) {
            case 0:
                ((SeriesActivity) holder).progressDialog.show();
                return;
            case 2:
                ((SignInCodeActivity) this.holder).progressDialog.show();
                return;
            case 3:
                ((TrialAccountActivity) this.holder).progressDialog.show();
                return;
            case 19:
                ((ProgressDialog) ((app.feedback.FeedbackSender) holder).progressDialog).show();
                return;
            default:
                SeriesFragment fragment = (SeriesFragment) holder;
                fragment.progressDialog.show();
                SeriesFragment.setLoading(fragment, true);
        }
    }

    /**
     * Requires holder to be an o9.b_2. Wraps the emitter in a kind-27 PlayerController, passes it
     * to the connector's c method, and stores the returned value in the manager's c field.
     */
    @Override
    public final void b(si.h_2 emitter) {
        nl.h_2.q("Subscribing to analytics events.");
        o9.b_2 eventsManager = (o9.b_2) this.holder;
        q8.c_2 connector = eventsManager.a;
        PlayerController playerController = new PlayerController(27);
        playerController.holder = emitter;
        eventsManager.c = connector.c(playerController);
    }

    /**
     * A null client yields a null cursor without querying. Each selection argument fills the
     * single "query = ?" placeholder, with no sort order and no cancellation signal. A
     * RemoteException is logged and gives null, while other exceptions propagate. The caller must
     * close a non-null cursor.
     */
    @Override
    public final Cursor r(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) holder;
        if (client == null) {
            return null;
        }
        try {
            return client.query(uri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void f(o.l_2 menu, o.n_2 item) {
        o.f_2 popup = (o.f_2) this.holder;
        Handler mHandler = popup.x;
        // Clears every pending callback on the handler, whatever its token, before scheduling a
        // new one.
        mHandler.removeCallbacksAndMessages(null);
        ArrayList items = popup.z;
        int size = items.size();
        int index = 0;
        // Finds the entry whose b field is this exact menu, by reference. If none matches, the
        // method returns after the clear above.
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((o.e_2) items.get(index)).b) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        int nextIdx = index + 1;
        // The entry after the match, or null when the match is last.
        o.e_2 nextItem = nextIdx < items.size() ? (o.e_2) items.get(nextIdx) : null;
        long now = SystemClock.uptimeMillis();
        // The menu is the token, so c can cancel this pending runnable before its 200 ms delay
        // ends.
        mHandler.postAtTime(new jf.a_2(this, nextItem, item, menu, 4), menu, now + 200L);
    }

    @Override
    public final void c(o.l_2 menu, MenuItem menuItem) {
        ((o.f_2) this.holder).x.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void x(o.l_2 menu) {
        // Requires holder to be a j.n0_2. When a.a.o() returns true the panel is reported closed.
        // Otherwise onMenuOpened is called only if onPreparePanel returns true.
        j.n0_2 actionBar = (j.n0_2) this.holder;
        boolean isOverflowShowing = actionBar.a.a.o();
        Window.Callback callback = actionBar.b;
        if (isOverflowShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, (View) null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    @Override
    public final boolean o(o.l_2 menu, MenuItem menuItem) {
        // Always returns false for every item.
        return false;
    }

    /**
     * A null activity means the fragment is detached, so nothing is touched. On success,
     * "date_series" is saved before the reload starts.
     */
    @Override
    public final void onEnd(String str, String str2) {
        SeriesFragment fragment = (SeriesFragment) this.holder;
        if (fragment.getActivity() == null) {
            return;
        }
        // The dialog is dismissed on both outcomes, and "1" in str marks success.
        fragment.progressDialog.dismiss();
        if (str.equals("1")) {
            SeriesFragment.setLoading(fragment, false);
            fragment.dataHelper.saveDate("date_series");
            new ReloadTask(fragment).execute();
            // requireActivity cannot throw here, because getActivity was checked non-null just
            // above on the same call.
            Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.added_success), Toast.LENGTH_SHORT).show();
            return;
        }
        // Any result other than "1" shows the server error and leaves the loading flag set by
        // onStart unchanged.
        Toasty.makeText(fragment.requireActivity(), fragment.getString(R.string.err_server_not_connected), 0);
    }
}
