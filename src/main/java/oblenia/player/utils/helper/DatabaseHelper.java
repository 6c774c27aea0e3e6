/*
 * Keeps the app's local data in one SQLite database, whose tables are all built in onCreate,
 * through a writable handle opened once in the constructor and reused by every data method.
 * Favourite and recent rows are scoped to the signed-in user: userId() reads user_id from
 * AppPreferences on each call, so one set of tables serves several saved accounts. Table-generic
 * methods choose columns from the table's name, with names ending in "_series" using the series_
 * columns and the rest the stream_ columns. Callers pass the table name, which is used as an
 * identifier rather than a bound parameter, so it must be one of the names created here.
 */
package oblenia.player.utils.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import app.models.StreamItem;
import model.ChannelItem;
import model.DnsItem;
import model.DownloadItem;
import model.Movie;
import model.PlaylistEntry;
import model.SeriesItem;
import models.VpnProfile;
import prefs.AppPreferences;

/**
 * The app's SQLite database: the saved users, the xui and stream DNS lists, the configured pages
 * (select_page), favourites and recently watched per user, resume positions (movie_seek,
 * epi_seek), downloaded files, the hidden categories of the filter screen and the OpenVPN
 * profiles (tbl_vpn).
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Version 1 with a fresh file means onCreate builds every table on first open.
     */
    public static final String DATABASE_NAME = "iptv_player.db";
    public static final int DATABASE_VERSION = 1;

    public final SQLiteDatabase db;
    public final AppPreferences spHelper;
    /**
     * The select_page columns in the order onCreate declares them.
     */
    public final String[] selectPageColumns = {"id", "select_page_id", "title", "redirect_type", "page_data"};

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Set before the database opens; userId() reads it on every favourite or recent query.
        spHelper = new AppPreferences(context);
        // getWritableDatabase creates the file and runs onCreate on first use, so every table
        // exists before any method below runs.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table has an AUTOINCREMENT id, and the list methods sort by it, so insertion order
        // is display order and "id DESC" means newest first; all other columns are TEXT, so
        // numbers such as seek positions are parsed back by their readers.
        db.execSQL("CREATE TABLE tbl_users (id INTEGER PRIMARY KEY AUTOINCREMENT, user_type TEXT,"
                + " user_name TEXT, user_username TEXT, user_password TEXT, user_url TEXT)");
        // Both DNS lists share one layout and are read by getDnsList with the table name.
        for (String table : new String[]{"tbl_dns_xui", "tbl_dns_stream"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, dns_title TEXT, dns_base TEXT)");
        }
        db.execSQL("CREATE TABLE select_page (id INTEGER PRIMARY KEY AUTOINCREMENT, select_page_id TEXT,"
                + " title TEXT, redirect_type TEXT, page_data TEXT)");
        // Live and movie tables share the stream_ columns, so idColumn maps each of them to
        // stream_id and the same queries serve fav_live and recent_movie alike.
        for (String table : new String[]{"fav_live", "recent_live", "fav_movie", "recent_movie"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " stream_id TEXT, stream_name TEXT, stream_icon TEXT, stream_rating TEXT)");
        }
        // These names end in "_series", the suffix that idColumn and getItems check to pick the
        // series_ columns and SeriesItem.
        for (String table : new String[]{"fav_series", "recent_series"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT,"
                    + " series_id TEXT, series_name TEXT, series_cover TEXT, series_rating TEXT)");
        }
        // At most one row per stream_id and stream_name pair, because saveSeek deletes before it
        // inserts.
        for (String table : new String[]{"movie_seek", "epi_seek"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT,"
                    + " stream_name TEXT, seek TEXT, seek_percent TEXT)");
        }
        // file_path holds the DownloadItem's url field.
        for (String table : new String[]{"download_movie", "download_episode"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_id TEXT,"
                    + " stream_name TEXT, stream_cover TEXT, file_path TEXT, container_extension TEXT)");
        }
        // Only category ids; their id order is the order getFilter returns.
        for (String table : new String[]{"filter_live", "filter_movie", "filter_series"}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, category_id TEXT)");
        }
        db.execSQL("CREATE TABLE tbl_vpn (id INTEGER PRIMARY KEY AUTOINCREMENT, config_path TEXT,"
                + " vpn_username TEXT, vpn_password TEXT)");
        db.execSQL("CREATE TABLE tbl_single_stream (id INTEGER PRIMARY KEY AUTOINCREMENT, stream_name TEXT, stream_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // Saved users

    /**
     * Saves the user, replacing a saved one of the same type and URL (and user name, but for a
     * playlist), and returns its id, which the caller keeps as the signed-in user
     * (AppPreferences.setUserData). Signing in again from the users list so keeps one row.
     */
    public String encodeEntry(PlaylistEntry entry) {
        ContentValues values = new ContentValues();
        values.put("user_type", entry.type);
        values.put("user_name", entry.name);
        values.put("user_username", entry.username);
        values.put("user_password", entry.password);
        values.put("user_url", entry.url);
        boolean playlist = "playlist".equals(entry.type);
        // The lookup key: a playlist is matched by type and URL only, others also by username, so
        // two Xtream logins on one server URL with users "a" and "b" stay two rows while two
        // playlists with the same URL share one.
        String[] key = playlist ? new String[]{entry.type, entry.url} : new String[]{entry.type, entry.url, entry.username};
        // The placeholders line up with key: three with the username clause, two without it.
        try (Cursor cursor = db.query("tbl_users", new String[]{"id"},
                "user_type=? AND user_url=?" + (playlist ? "" : " AND user_username=?"), key, null, null, null)) {
            if (cursor.moveToFirst()) {
                // The found id is written into the passed entry as well as returned, and the row
                // keeps its id, so its place in getUsers stays the same.
                entry.id = cursor.getString(0);
                db.update("tbl_users", values, "id=?", new String[]{entry.id});
                return entry.id;
            }
        }
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, which becomes
        // the string "-1".
        entry.id = String.valueOf(db.insert("tbl_users", null, values));
        return entry.id;
    }

    public ArrayList<PlaylistEntry> getUsers() {
        ArrayList<PlaylistEntry> users = new ArrayList<>();
        // Ascending id lists users in the order they were first saved.
        try (Cursor cursor = db.query("tbl_users", null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                users.add(new PlaylistEntry(text(cursor, "id"), text(cursor, "user_name"),
                        text(cursor, "user_username"), text(cursor, "user_password"),
                        text(cursor, "user_url"), text(cursor, "user_type")));
            }
        }
        return users;
    }

    public void removeUser(PlaylistEntry entry) {
        // Only the tbl_users row goes; rows in other tables keyed by this user_id are not touched
        // here.
        db.delete("tbl_users", "id=?", new String[]{entry.id});
    }

    // DNS lists (tbl_dns_xui, tbl_dns_stream)

    public List<DnsItem> getDnsList(String table) {
        ArrayList<DnsItem> list = new ArrayList<>();
        // The table must have dns_title and dns_base, as text() throws IllegalArgumentException
        // for a missing column.
        try (Cursor cursor = db.query(table, null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                list.add(new DnsItem(text(cursor, "dns_title"), text(cursor, "dns_base")));
            }
        }
        return list;
    }

    // Favourites and recently watched of the signed-in user (fav_/recent_ live, movie, series)

    public boolean isFavorite(String table, String id) {
        // Matches on the signed-in user and the table's id column together, so another account's
        // favourite of the same item does not count.
        try (Cursor cursor = db.query(table, new String[]{"id"}, "user_id=? AND " + idColumn(table) + "=?",
                new String[]{userId(), String.valueOf(id)}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    /** Adds the item (a ChannelItem, Movie or SeriesItem); a limit above 0 keeps the newest. */
    public void addToFav(String table, Object item, int limit) {
        // The values are built first so the delete below matches on exactly the id that is then
        // inserted.
        ContentValues values = itemValues(table, item);
        // Deleting the user's existing row before inserting keeps one row per item and gives it a
        // new, larger id, so the item moves to the top of the newest-first list.
        db.delete(table, "user_id=? AND " + idColumn(table) + "=?",
                new String[]{userId(), values.getAsString(idColumn(table))});
        db.insert(table, null, values);
        // Trims to the newest limit rows of this user, e.g. limit 3 with ids 5, 7, 9 and 12 keeps
        // 12, 9 and 7 and deletes 5; a limit of 0 or below keeps everything.
        if (limit > 0) {
            db.execSQL("DELETE FROM " + table + " WHERE user_id=? AND id NOT IN (SELECT id FROM " + table
                    + " WHERE user_id=? ORDER BY id DESC LIMIT " + limit + ")", new Object[]{userId(), userId()});
        }
    }

    /** Moves the item to the top of the recent list, which keeps the newest limit items. */
    public void addToRecent(String table, Object item, int limit) {
        // Favourites and recents share this path; only the limit passed differs.
        addToFav(table, item, limit);
    }

    private ContentValues itemValues(String table, Object item) {
        ContentValues values = new ContentValues();
        values.put("user_id", userId());
        // SeriesItem is tested before Movie, and anything else is cast to ChannelItem, so an
        // object of another type throws ClassCastException.
        if (item instanceof SeriesItem) {
            SeriesItem series = (SeriesItem) item;
            values.put("series_id", series.id);
            values.put("series_name", series.name);
            values.put("series_cover", series.cover);
            values.put("series_rating", series.rating);
        } else if (item instanceof Movie) {
            Movie movie = (Movie) item;
            // A movie is keyed by its url, so that is the value isFavorite and addToFav's delete
            // match in stream_id.
            values.put("stream_id", movie.url);
            values.put("stream_name", movie.name);
            values.put("stream_icon", movie.imageUrl);
            values.put("stream_rating", movie.rating);
        } else {
            ChannelItem channel = (ChannelItem) item;
            values.put("stream_id", channel.streamId);
            values.put("stream_name", channel.name);
            // Channels store no rating, so stream_rating stays NULL for them.
            values.put("stream_icon", channel.iconUrl);
        }
        return values;
    }

    /** The user's favourites or recent items of a table, newest first (BackgroundTask, SeriesLoader). */
    public ArrayList<Object> getItems(String table) {
        ArrayList<Object> items = new ArrayList<>();
        // Only the signed-in user's rows, newest first by id.
        try (Cursor cursor = db.query(table, null, "user_id=?", new String[]{userId()}, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                // The item type comes from the suffix: "_series" gives SeriesItem, "_movie" gives
                // Movie and any other, such as fav_live, gives ChannelItem; fields not stored are
                // passed as "".
                if (table.endsWith("_series")) {
                    items.add(new SeriesItem(text(cursor, "series_name"), text(cursor, "series_id"),
                            text(cursor, "series_cover"), text(cursor, "series_rating"), ""));
                } else if (table.endsWith("_movie")) {
                    items.add(new Movie(text(cursor, "stream_name"), text(cursor, "stream_id"),
                            text(cursor, "stream_icon"), text(cursor, "stream_rating"), "", ""));
                } else {
                    items.add(new ChannelItem(text(cursor, "stream_name"), text(cursor, "stream_id"),
                            text(cursor, "stream_icon"), ""));
                }
            }
        }
        return items;
    }

    private static String idColumn(String table) {
        // e.g. recent_series maps to series_id, while fav_live and fav_movie map to stream_id.
        return table.endsWith("_series") ? "series_id" : "stream_id";
    }

    private String userId() {
        // Read on every call, so a change of signed-in user applies without a new helper; with no
        // user saved it is "", as AppPreferences.getString returns.
        return spHelper.getUserId();
    }

    // Resume positions (movie_seek, epi_seek): the position in ms and the percentage watched

    public void saveSeek(String table, String seek, String percent, String id, String title) {
        // Delete then insert keeps a single resume row per id and title, with a new row id on each
        // save.
        db.delete(table, "stream_id=? AND stream_name=?", new String[]{id, title});
        ContentValues values = new ContentValues();
        values.put("stream_id", id);
        values.put("stream_name", title);
        values.put("seek", seek);
        values.put("seek_percent", percent);
        db.insert(table, null, values);
    }

    public int getSeek(String table, String id, String title) {
        String seek = seekValue(table, "seek", id, title);
        // No row gives 0; otherwise the stored text is parsed with Long.parseLong and narrowed to
        // int.
        return seek == null ? 0 : (int) Long.parseLong(seek);
    }

    public boolean hasPlaybackPosition(String table, String id, String title) {
        // True whenever a row exists, even when the saved position is "0".
        return seekValue(table, "seek", id, title) != null;
    }

    /** The percentage watched, 0 when there is no saved position. */
    public long getPlaybackPosition(String table, String id, String title) {
        String percent = seekValue(table, "seek_percent", id, title);
        return percent == null ? 0 : Long.parseLong(percent);
    }

    private String seekValue(String table, String column, String id, String title) {
        try (Cursor cursor = db.query(table, new String[]{column}, "stream_id=? AND stream_name=?",
                new String[]{id, title}, null, null, null)) {
            // Only the first matching row is read; saveSeek keeps at most one.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    // Downloaded files (download_movie, download_episode)

    public void addToDownload(String table, DownloadItem item) {
        ContentValues values = new ContentValues();
        values.put("stream_id", item.streamId);
        values.put("stream_name", item.name);
        values.put("stream_cover", item.cover);
        values.put("file_path", item.url);
        values.put("container_extension", item.extension);
        // Each call inserts a new row; isDownloaded is the lookup by stream id and extension.
        db.insert(table, null, values);
    }

    public boolean isDownloaded(String table, String id, String extension) {
        // A file counts as downloaded by stream id and container extension together, so one id
        // saved as mp4 and as mkv gives two separate entries.
        try (Cursor cursor = db.query(table, new String[]{"id"}, "stream_id=? AND container_extension=?",
                new String[]{id, extension}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    // Hidden categories of the filter screen (filter_live, filter_movie, filter_series)

    public void addToList(String table, String categoryId) {
        // Removing first keeps each category once and moves a re-added one to the end of the id
        // order.
        removeFromList(table, categoryId);
        ContentValues values = new ContentValues();
        values.put("category_id", categoryId);
        db.insert(table, null, values);
    }

    public void removeFromList(String table, String categoryId) {
        db.delete(table, "category_id=?", new String[]{categoryId});
    }

    // The category ids of one filter list, comma-separated (RadioActivity's category order).
    public String getFilter(String table) {
        StringBuilder ids = new StringBuilder();
        // Ids come in the order they were added, e.g. "12" then "5" gives "12,5"; an empty table
        // gives "".
        try (Cursor cursor = db.query(table, new String[]{"category_id"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                if (ids.length() > 0) {
                    ids.append(',');
                }
                ids.append(cursor.getString(0));
            }
        }
        return ids.toString();
    }

    // Downloaded files of one table (download_movie or download_episode), oldest first.
    public ArrayList<DownloadItem> getDownloads(String table) {
        ArrayList<DownloadItem> items = new ArrayList<>();
        try (Cursor cursor = db.query(table, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                DownloadItem item = new DownloadItem(text(cursor, "stream_name"), text(cursor, "stream_id"),
                        text(cursor, "stream_cover"), text(cursor, "file_path"), text(cursor, "container_extension"));
                // The source table is recorded so a caller can tell a movie download from an
                // episode download.
                item.type = table;
                items.add(item);
            }
        }
        return items;
    }

    // Saved single streams (tbl_single_stream): a name and a URL, oldest first.

    public void addSingleStream(StreamItem item) {
        ContentValues values = new ContentValues();
        values.put("stream_name", item.name);
        values.put("stream_url", item.url);
        db.insert("tbl_single_stream", null, values);
    }

    public ArrayList<StreamItem> getSingleStreams() {
        ArrayList<StreamItem> items = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_single_stream", null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                StreamItem item = new StreamItem();
                item.name = text(cursor, "stream_name");
                item.url = text(cursor, "stream_url");
                items.add(item);
            }
        }
        return items;
    }

    public void removeSingleStream(StreamItem item) {
        // Every row with both this name and this URL is removed, so duplicate saves go together.
        db.delete("tbl_single_stream", "stream_name=? AND stream_url=?", new String[]{item.name, item.url});
    }

    // OpenVPN profiles (tbl_vpn): the saved .ovpn file and its credentials.

    public void addVpnProfile(VpnProfile profile) {
        ContentValues values = new ContentValues();
        values.put("config_path", profile.configPath);
        values.put("vpn_username", profile.username);
        values.put("vpn_password", profile.password);
        db.insert("tbl_vpn", null, values);
    }

    public ArrayList<VpnProfile> getVpnProfiles() {
        ArrayList<VpnProfile> profiles = new ArrayList<>();
        try (Cursor cursor = db.query("tbl_vpn", null, null, null, null, null, "id ASC")) {
            while (cursor.moveToNext()) {
                VpnProfile profile = new VpnProfile();
                profile.configPath = text(cursor, "config_path");
                profile.username = text(cursor, "vpn_username");
                profile.password = text(cursor, "vpn_password");
                profiles.add(profile);
            }
        }
        return profiles;
    }

    public void removeVpnProfile(VpnProfile profile) {
        // Removes every profile saved with this config_path.
        db.delete("tbl_vpn", "config_path=?", new String[]{profile.configPath});
    }

    private static String text(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column;
        // getString returns null for an SQL NULL value.
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
