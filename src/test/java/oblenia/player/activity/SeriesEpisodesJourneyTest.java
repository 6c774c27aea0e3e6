/*
 * Walks from the series list into the first series' details, checks its season and episode rows,
 * plays the first episode and skips to the next. Playback is checked through the panel's request
 * log: each episode must be fetched by its own path, 401 and then 402, with the player title
 * following along.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// The series list → a series' details with its season and episodes → the episode player →
// its next episode.
@RunWith(RobolectricTestRunner.class)
public class SeriesEpisodesJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    @Test
    public void anEpisodeOfASeriesPlaysAndTheNextOneFollows() {
        SeriesActivity series = VodTrips.tile(VodTrips.home(panel), R.id.select_serials, "date_series", SeriesActivity.class);
        // The first row is tapped only once the series list has loaded; on an empty list there
        // would be no row to tap.
        Drive.pump(() -> !series.seriesList.isEmpty(), 5000);
        VodTrips.tapRow(series, R.id.rv, 0);
        DetailsSeriesActivity details = VodTrips.follow(series, DetailsSeriesActivity.class);
        // Waits for the episodes before laying out, so the screen text includes the season and
        // episode rows.
        Drive.pump(() -> !details.filteredEpisodes.isEmpty(), 5000);
        Drive.layout(details);
        String page = Drive.screen(details);
        assertTrue(page, page.contains("Night Desk | D. Rector | 2024-01-01 | Crime | A newsroom."));
        assertTrue(page, page.contains("Season 1 | Night Desk - S01E01 | 45m | Download | Night Desk - S01E02"));

        VodTrips.tapRow(details, R.id.rv_episodes, 0);
        ExoPlayerActivity player = VodTrips.follow(details, ExoPlayerActivity.class);
        assertTrue(Drive.pump(() -> VodTrips.asked(panel, "/series/alice/secret/401.mkv"), 5000));
        TextView title = player.findViewById(R.id.player_title);
        assertEquals("Night Desk - S01E01", title.getText().toString());
        // The episodes button shows in the player for a series episode.
        assertEquals(View.VISIBLE, player.findViewById(R.id.exo_episodes).getVisibility());

        Drive.layout(player);
        assertTrue(Drive.screen(player).endsWith("Next Episode"));
        // Skip-next moves to episode 2, so the panel must see 402.mkv and the same title view must
        // change.
        player.findViewById(R.id.exo_skip_next).performClick();
        assertTrue(Drive.pump(() -> VodTrips.asked(panel, "/series/alice/secret/402.mkv"), 5000));
        assertEquals("Night Desk - S01E02", title.getText().toString());
    }
}
