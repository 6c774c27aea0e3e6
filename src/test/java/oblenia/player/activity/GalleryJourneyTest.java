/*
 * Opens a movie's gallery from its details against a local panel that answers TMDB's requests too:
 * get_vod_info gives the movie TMDB id 550, and the gallery lists the backdrops and posters of
 * /movie/550/images and requests each at its original size. A second gallery, opened after the
 * images route starts failing, shows the server error instead.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.MockResponse;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// A movie's details → the gallery of its TMDB images; and the gallery when TMDB fails.
@RunWith(RobolectricTestRunner.class)
public class GalleryJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    @Test
    public void theGalleryLoadsTheImagesOfTheTmdbAnswerAndSaysWhenTmdbFails() {
        VodTrips.tmdbOn(panel);
        panel.actions.put("get_vod_info", p -> VodTrips.vodInfo(p.get("vod_id"), "550"));
        panel.routes.put("/movie/550/images", p -> Panel.json("{\"backdrops\":[{\"file_path\":\"/wide.jpg\",\"width\":1280,\"height\":720}],"
                + "\"posters\":[{\"file_path\":\"/tall.jpg\",\"width\":500,\"height\":750}]}"));
        DetailsMovieActivity details = VodTrips.details(VodTrips.movies(VodTrips.home(panel)));

        details.findViewById(R.id.ll_images).performClick();
        GalleryActivity gallery = VodTrips.follow(details, GalleryActivity.class);
        // One backdrop and one poster make two items; the wait is for both before laying out.
        assertTrue(Drive.pump(() -> gallery.items.size() == 2, 5000));
        Drive.layout(gallery);
        // Each image is requested by its file path under /t/p/original.
        assertTrue(panel.seen.toString(), Drive.pump(() -> VodTrips.asked(panel, "/t/p/original/wide.jpg")
                && VodTrips.asked(panel, "/t/p/original/tall.jpg"), 5000));
        VodTrips.tapRow(gallery, R.id.rv, 1);
        // Tapping the second image shows the dialog held in DialogHelper.dialog.
        assertTrue(dialogs.DialogHelper.dialog.isShowing());

        panel.routes.put("/movie/550/images", p -> new MockResponse().setResponseCode(500));
        details.findViewById(R.id.ll_images).performClick();
        GalleryActivity failed = VodTrips.follow(details, GalleryActivity.class);
        // A failed request leaves a non-empty message, which the screen shows after the Back
        // button and the Images title.
        Drive.pump(() -> !failed.message.isEmpty(), 5000);
        Drive.layout(failed);
        assertTrue(Drive.screen(failed).startsWith("Back | Images | Server not connected"));
    }
}
