/*
 * Checks search opened from the movie list, from a playlist's movie list and from the series list.
 * The search helper types a query, fires the action the field declares for the keyboard, waits for
 * loading, and then lays the screen out so its row text can be read. Each test matches the end of
 * the screen text against the expected result or the no-data message.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// Search from the movie and series lists, run by the keyboard's action.
@RunWith(RobolectricTestRunner.class)
public class SearchJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    /** Types the text and presses the keyboard's action key, which sends the field's IME action. */
    private static void search(SearchActivity screen, String text) {
        screen.searchInput.setText(text);
        shadowOf(screen).setCurrentFocus(screen.searchInput);
        // onCreateInputConnection fills the EditorInfo with the field's imeOptions; masking with
        // IME_MASK_ACTION gives the action id that the keyboard's action key would send.
        EditorInfo keyboard = new EditorInfo();
        screen.searchInput.onCreateInputConnection(keyboard);
        screen.searchInput.onEditorAction(keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // The progress bar leaving the visible state marks the end of the search; settle and
        // layout then bind the result rows before Drive.screen reads them.
        Drive.pump(() -> screen.progressBar.getVisibility() != android.view.View.VISIBLE, 3000);
        Drive.settle(200);
        Drive.layout(screen);
    }

    @Test
    public void aMovieIsFoundByNameAndNoMatchSaysNoDataFound() {
        MovieActivity movies = VodTrips.movies(VodTrips.home(panel));
        movies.findViewById(R.id.iv_search).performClick();
        SearchActivity screen = VodTrips.follow(movies, SearchActivity.class);

        search(screen, "quiet");
        assertTrue(Drive.screen(screen), Drive.screen(screen).endsWith("Search | 6.1 | Quiet Valley"));
        VodTrips.tapRow(screen, R.id.rv, 0);
        // Row 0, Quiet Valley, must start its details with stream id 202 in the intent.
        assertEquals("202", shadowOf(screen).getNextStartedActivity().getStringExtra("stream_id"));

        // The same screen is searched again, so a query with no match must replace the earlier
        // result with the no-data message.
        search(screen, "nothing like it");
        assertTrue(Drive.screen(screen), Drive.screen(screen).endsWith("Search | No data found"));
    }

    @Test
    public void aPlaylistMovieIsFoundPastTheTwentiethEntry() {
        // Builds an M3U playlist of 21 entries, Film 1 to Film 20 and then Quiet Cove, each
        // followed by a URL on the panel with ids 301 to 321.
        StringBuilder films = new StringBuilder();
        for (int i = 1; i <= 21; i++) {
            films.append("#EXTINF:-1 tvg-logo=\"\" group-title=\"Films\",").append(i < 21 ? "Film " + i : "Quiet Cove")
                    .append('\n').append(panel.url()).append("movie/").append(300 + i).append(".mp4\n");
        }
        PlaylistActivity home = HomeRuns.open(HomeRuns.playlistSignIn(panel, films.toString()));
        home.findViewById(R.id.select_movie).performClick();
        MovieActivity movies = VodTrips.follow(home, MovieActivity.class);
        movies.findViewById(R.id.iv_search).performClick();
        SearchActivity screen = VodTrips.follow(movies, SearchActivity.class);

        search(screen, "cove");
        // Quiet Cove is the 21st entry, so the search must look past the first twenty.
        assertTrue(Drive.screen(screen), Drive.screen(screen).endsWith("Quiet Cove"));
    }

    @Test
    public void aSeriesIsFoundFromTheSeriesList() {
        SeriesActivity series = VodTrips.tile(VodTrips.home(panel), R.id.select_serials, "date_series", SeriesActivity.class);
        series.findViewById(R.id.iv_search).performClick();
        SearchActivity screen = VodTrips.follow(series, SearchActivity.class);

        search(screen, "desk");
        assertTrue(Drive.screen(screen), Drive.screen(screen).endsWith("Search | 8 | Night Desk"));
        VodTrips.tapRow(screen, R.id.rv, 0);
        // Tapping the series result must start the series details screen.
        VodTrips.follow(screen, DetailsSeriesActivity.class);
    }
}
