/*
 * Builds the item list for a browsing screen in doInBackground and hands it, with status "1" or
 * "0", to the LoadCallback in onPostExecute, after signalling onStart in onPreExecute. The
 * screen's class picks the content type, which also names the database lists read ("fav_" or
 * "recent_" plus movie, series or live). filterType chooses between a 20-item slice of one
 * category from ContentStore and a whole list built from DatabaseHelper and the store.
 */
package app.async;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.callbacks.ContentStore;
import app.interfaces.LoadCallback;
import app.iptv.util.AsyncTask;
import model.Movie;
import model.SeriesItem;
import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SeriesActivity;
import oblenia.player.utils.helper.DatabaseHelper;

/**
 * One page (20 items, pages from 1) of the signed-in account's live channels, movies or series,
 * by the screen that asks (MovieActivity movies, SeriesActivity series, any other live), from
 * the synced content (ContentStore). filterType 0 is the category's page; 1 favourites, 2 recently
 * watched, 3 recently added (the newest stored first) and 4 recommended (unwatched items of the
 * categories of what was watched or liked) come whole on page 1.
 */
public final class SeriesLoader extends AsyncTask {
    public static final int PAGE_SIZE = 20;

    public final androidx.nemosofts.BaseActivity activity;
    public final int page;
    public final String categoryId;
    public final int filterType;
    public final LoadCallback callback;
    public final ArrayList items = new ArrayList();

    public SeriesLoader(androidx.nemosofts.BaseActivity activity, int page, String categoryId, int filterType, LoadCallback callback) {
        super(0);
        this.activity = activity;
        this.page = page;
        this.categoryId = categoryId;
        this.filterType = filterType;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            String type = activity instanceof MovieActivity ? "movie" : activity instanceof SeriesActivity ? "series" : "live";
            ContentStore store = new ContentStore(activity);
            if (filterType == 0) {
                List all = type.equals("movie") ? store.getMoviesByCategory(categoryId)
                        : type.equals("series") ? store.getSeriesByCategory(categoryId) : store.getLiveStreamsByCategory(categoryId);
                // Pages count from 1, so page 2 covers indexes 20 to 39. Page 0 or below is
                // clamped to index 0, and a page past the end adds nothing yet still returns "1".
                int from = Math.max(0, (page - 1) * PAGE_SIZE);
                if (from < all.size()) {
                    items.addAll(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
                }
                return "1";
            }
            // Every later page of the whole lists comes back empty with "1", so a load-more after
            // page 1 ends the list.
            if (page > 1) {
                return "1";
            }
            DatabaseHelper db = new DatabaseHelper(activity);
            switch (filterType) {
                case 1:
                    items.addAll(db.getItems("fav_" + type));
                    break;
                case 2:
                    items.addAll(db.getItems("recent_" + type));
                    break;
                case 3: {
                    // allOf returns a fresh copy, so reversing it leaves the store's list
                    // untouched and puts the last stored item first.
                    List all = allOf(store, type);
                    Collections.reverse(all);
                    items.addAll(all);
                    break;
                }
                default: {
                    // Recent and favourite ids form seen, and the categories of stored items in
                    // seen are collected. Each stored item in one of those categories that is not
                    // in seen is then added, in store order. For example, one watched movie in
                    // category 5 brings in every other category-5 movie but not itself.
                    HashSet<String> seen = new HashSet<>();
                    for (Object item : db.getItems("recent_" + type)) seen.add(idOf(item));
                    for (Object item : db.getItems("fav_" + type)) seen.add(idOf(item));
                    List all = allOf(store, type);
                    HashSet<String> categories = new HashSet<>();
                    for (Object item : all) {
                        if (seen.contains(idOf(item))) categories.add(categoryOf(item));
                    }
                    for (Object item : all) {
                        if (categories.contains(categoryOf(item)) && !seen.contains(idOf(item))) items.add(item);
                    }
                    break;
                }
            }
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onLoaded(items, (String) result);
        shutdown();
    }

    private static List allOf(ContentStore store, String type) {
        return new ArrayList<>(type.equals("movie") ? store.getMovies()
                : type.equals("series") ? store.getSeries() : store.getLiveStreams());
    }

    /**
     * A series is matched by id, a movie by its url and anything else, as a ChannelItem, by
     * streamId.
     */
    private static String idOf(Object item) {
        return item instanceof SeriesItem ? ((SeriesItem) item).id
                : item instanceof Movie ? ((Movie) item).url : ((model.ChannelItem) item).streamId;
    }

    private static String categoryOf(Object item) {
        return item instanceof SeriesItem ? ((SeriesItem) item).categoryId
                : item instanceof Movie ? ((Movie) item).categoryId : ((model.ChannelItem) item).categoryId;
    }
}
