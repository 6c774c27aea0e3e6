/*
 * Drives the live player from the Live TV list against a local panel: a tapped row launches
 * ExoPlayerLiveActivity, which requests the channel's m3u8 stream and shows its title and current
 * programme. The next and previous buttons move through the loaded channels, wrapping at the ends
 * and fetching the next page past the last one. The favourite button and each played channel feed
 * the Favourite and Recently Watched categories of the same Live TV screen.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// The live player plays the channel's URL, moves to the next and previous channel, and keeps
// favourites and recently watched channels that live TV lists.
@RunWith(RobolectricTestRunner.class)
public class ExoPlayerLiveZapTest {

    /**
     * Opens Live TV from the home's tile and waits up to 10 s for its first channels, since rows
     * can only be tapped once loaded.
     */
    private static LiveTvActivity liveTv(Panel panel) {
        Activity home = LiveJobsRoute.homeWithLive(panel);
        LiveTvActivity live = Drive.open(LiveJobsRoute.tap(home, R.id.select_live));
        Drive.pump(() -> !live.items.isEmpty(), 10000);
        return live;
    }

    private static String title(ActivityController<ExoPlayerLiveActivity> player) {
        return player.get().titleView.getText().toString();
    }

    @Test
    public void playsTheChannelUrlZapsAndKeepsFavouriteAndRecent() {
        Panel panel = new Panel();
        LiveTvActivity live = liveTv(panel);
        ActivityController<ExoPlayerLiveActivity> player = Drive.launch(LiveJobsRoute.tapRow(live, R.id.rv, 0));
        // The stream URL holds the account's user name, password and the stream id 101.
        assertTrue(LiveJobsRoute.served(panel, "GET /live/alice/secret/101.m3u8"));
        assertEquals("News One", title(player));
        // The guide strip shows the programme on now, its title decoded.
        Drive.pump(() -> player.get().epgTitleView.getText().toString().equals("Morning News"), 10000);
        assertEquals("01:00 - 02:30", player.get().epgTimeView.getText().toString());

        // News One is marked a favourite before zapping away, so only it lands in Favourite.
        player.get().findViewById(R.id.iv_player_fav).performClick();
        player.get().findViewById(R.id.iv_next).performClick();
        assertTrue(LiveJobsRoute.served(panel, "GET /live/alice/secret/102.m3u8"));
        assertEquals("News Two", title(player));
        // Stream 101 was already requested once, so the test counts its requests and waits for one
        // more; a plain served check would pass even if previous did nothing.
        int before = LiveJobsRoute.count(panel, "GET /live/alice/secret/101.m3u8");
        player.get().findViewById(R.id.iv_previous).performClick();
        assertTrue(Drive.await(() -> LiveJobsRoute.count(panel, "GET /live/alice/secret/101.m3u8") > before, 10000));
        assertEquals("News One", title(player));

        LiveJobsRoute.tapRowWith(live, R.id.rv_cat, "Favourite");
        Drive.pump(() -> !live.items.isEmpty(), 10000);
        // Favourite holds just the marked channel.
        assertEquals("News One", LiveJobsRoute.rows(live, R.id.rv));
        LiveJobsRoute.tapRowWith(live, R.id.rv_cat, "Recently Watched");
        Drive.pump(() -> !live.items.isEmpty(), 10000);
        String recent = LiveJobsRoute.rows(live, R.id.rv);
        // Both channels played go into Recently Watched.
        assertTrue(recent, recent.contains("News One") && recent.contains("News Two"));
    }

    @Test
    public void theEndsOfTheLoadedChannelsWrapBackAndLoadTheNextPage() {
        Panel panel = new Panel();
        // Twenty-five channels are more than the 20 of the first page; channel n has stream id 600
        // + n and title Ch n, as the checks below show.
        panel.actions.put("get_live_streams", p -> "[" + LiveJobsRoute.channels(25) + "]");
        LiveTvActivity live = liveTv(panel);
        ActivityController<ExoPlayerLiveActivity> player = Drive.launch(LiveJobsRoute.tapRow(live, R.id.rv, 0));
        assertTrue(LiveJobsRoute.served(panel, "/601.m3u8"));

        // Previous on the first channel goes to the last one loaded (page 1 holds 20).
        player.get().findViewById(R.id.iv_previous).performClick();
        assertTrue(LiveJobsRoute.served(panel, "/620.m3u8"));
        assertEquals("Ch 20", title(player));

        // Next on the last one loaded loads the next page and plays its first channel.
        player.get().findViewById(R.id.iv_next).performClick();
        assertTrue(LiveJobsRoute.served(panel, "/621.m3u8"));
        assertEquals("Ch 21", title(player));
    }
}
