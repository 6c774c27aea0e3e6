/*
 * Drives catch-up end to end against a local panel: the home's catch-up tile lists the archived
 * categories, a category lists only channels that keep an archive, and a channel opens a guide
 * split into day tabs. Tapping a programme yields an ExoPlayerActivity intent whose timeshift URL
 * carries the programme's start and its length in minutes. The guide's list must be filled before
 * any row is tapped, so each step waits for it.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// Catch-up, from the home's tile through the archived categories, channels and the days of
// a channel's guide, to the timeshift URL the player gets.
@RunWith(RobolectricTestRunner.class)
public class CatchUpMidnightTest {

    @Test
    public void aProgrammePlaysByItsTimeshiftUrlAndOnePastMidnightLastsItsWholeLength() {
        Panel panel = new Panel();
        // The ampersand must reach the timeshift URL percent-encoded as %26, or it would split the
        // password into a new query parameter; the expected URL below checks that.
        panel.password = "se&cret";
        // Three programmes span two days, and Late Film starts before midnight and ends after it,
        // so the guide gets a tab per day and that programme's length cannot come from its clock
        // times alone.
        panel.actions.put("get_simple_data_table", p -> "{\"epg_listings\":["
                + LiveJobsRoute.programme("Late Film", "2026-12-16 23:30:00", "2026-12-17 00:30:00") + ","
                + LiveJobsRoute.programme("Morning News", "2026-12-17 01:00:00", "2026-12-17 02:30:00") + ","
                + LiveJobsRoute.programme("Weather", "2026-12-17 02:30:00", "2026-12-17 03:00:00") + "]}");
        Activity home = LiveJobsRoute.homeWithLive(panel);
        CatchUpActivity catchUp = Drive.open(LiveJobsRoute.tap(home, R.id.select_catch_up));
        Drive.settle(300);
        assertEquals("News | Sport", LiveJobsRoute.rows(catchUp, R.id.rv));
        CatchUpLiveActivity channels = Drive.open(LiveJobsRoute.tapRow(catchUp, R.id.rv, 0));
        Drive.settle(300);
        // News Two keeps no archive.
        assertEquals("News One", LiveJobsRoute.rows(channels, R.id.rv));
        CatchUpEpgActivity guide = Drive.open(LiveJobsRoute.tapRow(channels, R.id.rv, 0));
        Drive.pump(() -> !guide.epgItems.isEmpty(), 10000);
        Drive.settle(100);
        assertEquals("WED 16 DEC | THU 17 DEC", LiveJobsRoute.rows(guide, R.id.rv_tab).toUpperCase());
        // The second day's tab is shown first, holding the two programmes after midnight.
        assertEquals("01:00 - 02:30  Morning News | 02:30 - 03:00  Weather", LiveJobsRoute.rows(guide, R.id.rv));

        String server = panel.url() + "streaming/timeshift.php?username=alice&password=se%26cret&stream=101";
        Intent play = LiveJobsRoute.tapRow(guide, R.id.rv, 0);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals("Morning News", play.getStringExtra("video_name"));
        // Start is the programme's date and time joined by colons; duration 90 is the minutes from
        // 01:00 to 02:30.
        assertEquals(server + "&start=2026-12-17:01:00:00&duration=90", play.getStringExtra("video_url"));

        LiveJobsRoute.tapRow(guide, R.id.rv_tab, 0);
        // After the first day's tab is chosen the list holds only Late Film, so the wait is for
        // exactly one item; waiting for a non-empty list would pass at once on the other day's two
        // rows.
        Drive.pump(() -> guide.epgItems.size() == 1, 10000);
        Drive.settle(100);
        Intent lateFilm = LiveJobsRoute.tapRow(guide, R.id.rv, 0);
        assertEquals("Late Film", lateFilm.getStringExtra("video_name"));
        // Late Film runs 23:30 to 00:30; subtracting the times of day would give 30 − 1410 = −1380
        // minutes, while counting across the date change gives the expected 60.
        assertEquals(server + "&start=2026-12-16:23:30:00&duration=60", lateFilm.getStringExtra("video_url"));
    }
}
