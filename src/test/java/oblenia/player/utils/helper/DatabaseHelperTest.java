/*
 * Exercises DatabaseHelper against Robolectric's SQLite, with AppPreferences supplying the
 * signed-in user that scopes favourites, recents and stored users. Each test gets a fresh helper
 * in setUp, which tearDown closes. signIn saves a PlaylistEntry through encodeEntry and
 * setUserData, then returns the id the preferences report. Several checks use helper.db directly
 * with the same raw queries and deletes the screens use, so renaming a table or column breaks them
 * here.
 */
package oblenia.player.utils.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;

import model.Movie;
import model.PlaylistEntry;
import model.SeriesItem;
import prefs.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;
    private AppPreferences prefs;
    private DatabaseHelper helper;

    @Before
    public void setUp() {
        // Robolectric gives each test a new application, so the database and preferences start
        // empty; the user counts below rely on this.
        context = RuntimeEnvironment.getApplication();
        prefs = new AppPreferences(context);
        helper = new DatabaseHelper(context);
    }

    @After
    public void tearDown() {
        // Closes the helper after each test so the database is released before the application is
        // torn down.
        helper.close();
    }

    /** A playlist sign-in (TaskDispatcher.onLoginResult) saves the user and signs it in. */
    private String signIn(String name, String url) {
        // The entry's id field is left empty and the returned id is read from the preferences
        // afterwards, so it is whatever the save assigns.
        PlaylistEntry entry = new PlaylistEntry("", name, name, name, url, "playlist");
        prefs.setUserData(helper.encodeEntry(entry));
        return prefs.getUserId();
    }

    @Test
    public void userFavouriteAndResumePositionReadBack() {
        String userId = signIn("Home", "http://panel.test/list.m3u");
        ArrayList<PlaylistEntry> users = helper.getUsers();
        assertEquals(1, users.size());
        assertEquals(userId, users.get(0).id);
        assertEquals("Home", users.get(0).name);
        assertEquals("http://panel.test/list.m3u", users.get(0).url);
        assertEquals("playlist", users.get(0).type);

        // DetailsSeriesClickListener: add, then its own delete of the user's row.
        assertFalse(helper.isFavorite("fav_series", "42"));
        helper.addToFav("fav_series", new SeriesItem("Show", "42", "http://img.test/c.jpg", "8", ""), 0);
        assertTrue(helper.isFavorite("fav_series", "42"));
        // The delete is scoped by user_id and series_id, so only the signed-in user's row for
        // series 42 goes.
        helper.db.delete("fav_series", "user_id=? AND series_id=?",
                new String[]{String.valueOf(helper.spHelper.getUserId()), "42"});
        assertFalse(helper.isFavorite("fav_series", "42"));

        // ExoPlayerActivity saves; it and DetailsMovieActivity read back.
        assertFalse(helper.hasPlaybackPosition("movie_seek", "7", "Film"));
        // saveSeek takes both numbers as strings; the first comes back from getSeek as 123456 and
        // the second from getPlaybackPosition as 40.
        helper.saveSeek("movie_seek", String.valueOf(123456L), String.valueOf(40), "7", "Film");
        assertEquals(123456, helper.getSeek("movie_seek", "7", "Film"));
        assertTrue(helper.hasPlaybackPosition("movie_seek", "7", "Film"));
        assertEquals(40L, helper.getPlaybackPosition("movie_seek", "7", "Film"));
        // Positions are kept per table: the same id and title in epi_seek have no row, so getSeek
        // gives 0.
        assertEquals(0, helper.getSeek("epi_seek", "7", "Film"));
    }

    @Test
    public void signingInAgainKeepsOneUserRow() {
        String first = signIn("Home", "http://panel.test/list.m3u");
        // The same URL under a new name returns the first id, while a different URL gets a new id,
        // so the user row is matched by URL.
        String again = signIn("Home renamed", "http://panel.test/list.m3u");
        String other = signIn("Work", "http://panel.test/other.m3u");
        assertEquals(first, again);
        assertFalse(first.equals(other));
        ArrayList<PlaylistEntry> users = helper.getUsers();
        assertEquals(2, users.size());
        // The renamed user stays first and keeps one row, so the name was updated in place.
        assertEquals("Home renamed", users.get(0).name);
    }

    @Test
    public void favouritesBelongToTheSignedInUser() {
        signIn("Home", "http://panel.test/a.m3u");
        helper.addToFav("fav_movie", new Movie("Film", "7", "", "5", "", "1"), 0);
        // Signing in as another user hides the favourite, and signing back in shows it again, so
        // favourites are filtered by the current user id.
        signIn("Work", "http://panel.test/b.m3u");
        assertFalse(helper.isFavorite("fav_movie", "7"));
        signIn("Home", "http://panel.test/a.m3u");
        assertTrue(helper.isFavorite("fav_movie", "7"));
    }

    @Test
    public void recentListKeepsTheNewestUpToItsLimit() {
        signIn("Home", "http://panel.test/a.m3u");
        // Four adds with a limit of 2 leave two rows. Read newest first by id DESC, the repeated
        // id 1 heads the list, then 3, and 2 is gone.
        for (String id : new String[]{"1", "2", "3", "1"}) {
            helper.addToRecent("recent_movie", new Movie("Film " + id, id, "", "", "", ""), 2);
        }
        ArrayList<String> ids = new ArrayList<>();
        try (Cursor cursor = helper.db.query("recent_movie", new String[]{"stream_id"}, null, null, null, null, "id DESC")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
        }
        assertEquals(Arrays.asList("1", "3"), ids);
    }

    @Test
    public void savingAPositionAgainReplacesIt() {
        helper.saveSeek("epi_seek", "1000", "10", "99", "Episode 1");
        // A second save for the same id and title replaces the first; the row count of 1 proves no
        // duplicate was added.
        helper.saveSeek("epi_seek", "5000", "50", "99", "Episode 1");
        assertEquals(5000, helper.getSeek("epi_seek", "99", "Episode 1"));
        assertEquals(50L, helper.getPlaybackPosition("epi_seek", "99", "Episode 1"));
        try (Cursor cursor = helper.db.query("epi_seek", null, null, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
        }
    }

    @Test
    public void tablesServeTheScreensOwnQueries() {
        // SelectPlayerActivity reads the configured pages with selectPageColumns.
        ContentValues page = new ContentValues();
        // The row fills the columns that selectPageColumns reads back.
        page.put("select_page_id", "p1");
        page.put("title", "Help");
        page.put("redirect_type", "internal");
        page.put("page_data", "http://pages.test/help");
        helper.db.insert("select_page", null, page);
        try (Cursor cursor = helper.db.query("select_page", helper.selectPageColumns, null, null, null, null, "id ASC")) {
            assertTrue(cursor.moveToFirst());
            assertEquals("internal", cursor.getString(cursor.getColumnIndex("redirect_type")));
            assertEquals("http://pages.test/help", cursor.getString(cursor.getColumnIndex("page_data")));
        }
        // SignInActivity lists a DNS table in the order it was filled.
        for (String name : new String[]{"Main", "Backup"}) {
            ContentValues dns = new ContentValues();
            dns.put("dns_title", name);
            dns.put("dns_base", "http://" + name.toLowerCase() + ".test/");
            // Rows go in as Main then Backup, and getDnsList returns them in that order, so index
            // 1 is Backup.
            helper.db.insert("tbl_dns_xui", null, dns);
        }
        assertEquals("Backup", helper.getDnsList("tbl_dns_xui").get(1).name);
        assertEquals("http://backup.test/", helper.getDnsList("tbl_dns_xui").get(1).url);
        // A table with no rows yields an empty list.
        assertTrue(helper.getDnsList("tbl_dns_stream").isEmpty());
    }
}
