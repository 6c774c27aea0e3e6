/*
 * Covers the movie screens against a local panel that each test builds afresh: VodTrips opens the
 * home, the movie list and a movie's details, and the tests then tap through favourites, playback,
 * the sort dialog, TMDB-backed top cast and a details request the server answers badly. Each check
 * waits with Drive.pump for the asynchronous answer before reading the screen, since every request
 * goes to the panel's server. The server is shut down after every test.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// The movie list → a movie's details → the VOD player; the list's sort dialog and the
// details' top cast and server errors.
@RunWith(RobolectricTestRunner.class)
public class DetailsMovieJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        // Shutting the mock server down frees its port, so no test leaves a running server behind.
        panel.server.shutdown();
    }

    @Test
    public void aMovieOfTheListPlaysFromTheAccountAndBecomesAFavourite() {
        MovieActivity movies = VodTrips.movies(VodTrips.home(panel));
        DetailsMovieActivity details = VodTrips.details(movies);
        String page = Drive.screen(details);
        // The assertion message is the whole page, so a failure shows what was actually on screen.
        assertTrue(page, page.contains("Movie 201 | D. Rector | N/A | Drama | Plot of 201. | Play"));

        details.favButton.performClick();
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());

        details.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity player = VodTrips.follow(details, ExoPlayerActivity.class);
        // Playback is confirmed by the file request reaching the panel, built from the account's
        // user name, password and stream id 201; panel.seen is printed if it never arrives.
        assertTrue(panel.seen.toString(), Drive.pump(() -> VodTrips.asked(panel, "/movie/alice/secret/201.mp4"), 5000));
        String shown = Drive.screen(player);
        assertTrue(shown, shown.startsWith("Back | Harbour Lights | Info | Resize | PiP"));
        // The player opened for a movie keeps its episodes control gone.
        assertEquals(View.GONE, player.findViewById(R.id.exo_episodes).getVisibility());

        // The list's first category is its favourites.
        VodTrips.tapRow(movies, R.id.rv_cat, 0);
        // Waiting for a size of exactly one tells the favourites list apart from the two-movie
        // list shown before.
        Drive.pump(() -> movies.movies.size() == 1, 3000);
        Drive.layout(movies);
        assertEquals("Harbour Lights", movies.movies.get(0).name);
    }

    @Test
    public void theSortDialogShowsTheChosenList() {
        MovieActivity movies = VodTrips.movies(VodTrips.home(panel));
        // The default list holds two movies and Recently Added holds three, adding Laugh Track, so
        // the sizes mark which list has arrived.
        assertEquals(2, movies.movies.size());

        movies.findViewById(R.id.btn_filter).performClick();
        VodTrips.choose("Recently Added");
        Drive.pump(() -> movies.movies.size() == 3, 3000);
        Drive.layout(movies);
        // filterType records the choice: 3 after Recently Added, 0 after All.
        assertEquals(3, movies.filterType);
        String shown = Drive.screen(movies);
        assertTrue(shown, shown.contains("Laugh Track") && shown.contains("Quiet Valley") && shown.contains("Harbour Lights"));

        movies.findViewById(R.id.btn_filter).performClick();
        VodTrips.choose("All");
        Drive.pump(() -> movies.movies.size() == 2, 3000);
        Drive.layout(movies);
        assertEquals(0, movies.filterType);
        assertFalse(Drive.screen(movies).contains("Laugh Track"));
    }

    @Test
    public void topCastShowsTmdbCreditsAndHidesWhenTmdbFails() {
        VodTrips.tmdbOn(panel);
        // Giving get_vod_info the TMDB id 550 makes the details ask /movie/550/credits, which the
        // panel answers with two cast names.
        panel.actions.put("get_vod_info", p -> VodTrips.vodInfo(p.get("vod_id"), "550"));
        panel.routes.put("/movie/550/credits", p -> Panel.json("{\"cast\":[{\"name\":\"Ann Lead\"},{\"name\":\"Bo Side\"}]}"));
        MovieActivity movies = VodTrips.movies(VodTrips.home(panel));
        DetailsMovieActivity details = VodTrips.details(movies);
        Drive.pump(() -> Drive.screen(details).contains("Bo Side"), 3000);
        String page = Drive.screen(details);
        assertTrue(page, page.endsWith("Top Cast | Ann Lead | Bo Side"));

        // A 500 from the credits route must hide both the Top Cast title and its list; a fresh
        // details screen is opened so the request is made again.
        panel.routes.put("/movie/550/credits", p -> new MockResponse().setResponseCode(500));
        DetailsMovieActivity again = VodTrips.details(movies);
        Drive.pump(() -> again.findViewById(R.id.tv_top_cast).getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, again.findViewById(R.id.rv_cast).getVisibility());
    }

    @Test
    public void detailsAskAgainAfterAServerErrorThenSayTheServerIsNotReached() {
        MovieActivity movies = VodTrips.movies(VodTrips.home(panel));
        // The reply is HTML rather than JSON, and it is set after the list has loaded, so only the
        // details request gets it.
        panel.actions.put("get_vod_info", p -> "<html>busy</html>");
        VodTrips.tapRow(movies, R.id.rv, 1);
        DetailsMovieActivity details = VodTrips.follow(movies, DetailsMovieActivity.class);
        String notReached = details.getString(R.string.err_server_not_connected);
        assertTrue(Drive.pump(() -> notReached.equals(ShadowToast.getTextOfLatestToast()), 8000));
        // Four get_vod_info requests reach the panel before the details give up with the
        // not-connected toast, and movieData stays null.
        assertEquals(4, panel.seen.stream().filter(s -> s.contains("action=get_vod_info")).count());
        assertEquals(null, details.movieData);
    }
}
