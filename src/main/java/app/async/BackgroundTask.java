package app.async;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.callbacks.ContentStore;
import app.interfaces.LoadCallback;
import app.iptv.util.AsyncTask;
import model.ChannelItem;
import model.Movie;
import models.CatchUpCategory;
import oblenia.player.activity.MovieActivity;
import oblenia.player.utils.helper.DatabaseHelper;

/**
 * Lists from the stored content (ContentStore), by form:
 * kind 1 live, 2 movie, 3 series categories of the account (the categories of the list's filter
 * table first), 4 the M3U playlist's live groups, 5 its movie groups (each group once);
 * or one page (20 items, pages from 1) of an M3U group: movies for MovieActivity, live streams
 * for any other screen.
 */
public final class BackgroundTask extends AsyncTask {
    public static final int PAGE_SIZE = 20;

    public final androidx.nemosofts.BaseActivity activity;
    public final int kind;
    public final int page;
    public final String group;
    public final LoadCallback callback;
    public final ArrayList items = new ArrayList();

    public BackgroundTask(androidx.nemosofts.BaseActivity activity, int kind, LoadCallback callback) {
        super(0);
        this.activity = activity;
        this.kind = kind;
        this.page = 0;
        this.group = null;
        this.callback = callback;
    }

    public BackgroundTask(androidx.nemosofts.BaseActivity activity, int page, String group, LoadCallback callback) {
        super(0);
        this.activity = activity;
        this.kind = 0;
        this.page = page;
        this.group = group;
        this.callback = callback;
    }

    @Override
    public void onPreExecute() {
        callback.onStart();
    }

    @Override
    public String doInBackground() {
        try {
            ContentStore store = new ContentStore(activity);
            switch (kind) {
                case 1:
                case 2:
                case 3: {
                    String type = kind == 1 ? "live" : kind == 2 ? "movie" : "series";
                    String order = new DatabaseHelper(activity).getFilter("filter_" + type);
                    items.addAll(store.getFilteredCategories("json_" + type + "_cat", order));
                    return "1";
                }
                case 4:
                case 5: {
                    HashSet<String> names = new HashSet<>();
                    for (CatchUpCategory category : store.getGroups(kind)) {
                        // A group's name is its id: the category taps look a row up by id.
                        if (names.add(category.name)) items.add(new CatchUpCategory(category.name, category.name));
                    }
                    return "1";
                }
                default: {
                    List inGroup = new ArrayList();
                    if (activity instanceof MovieActivity) {
                        for (Movie movie : store.getPlaylists()) {
                            if (movie.categoryName.equals(group)) inGroup.add(movie);
                        }
                    } else {
                        for (ChannelItem channel : store.getStreamPlaylists()) {
                            if (channel.categoryId.equals(group)) inGroup.add(channel);
                        }
                    }
                    int from = Math.max(0, (page - 1) * PAGE_SIZE);
                    if (from < inGroup.size()) {
                        items.addAll(inGroup.subList(from, Math.min(inGroup.size(), from + PAGE_SIZE)));
                    }
                    return "1";
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object result) {
        callback.onLoaded(items, (String) result);
        shutdown();
    }
}
