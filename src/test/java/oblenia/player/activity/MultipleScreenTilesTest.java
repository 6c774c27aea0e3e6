/*
 * Opens the multi-screen from a home whose live channels are loaded and taps its second tile. The
 * FilterActivity picker's result is then handed back by hand, because Robolectric does not deliver
 * results between activities by itself. The first test follows the picked stream to a request on
 * the panel and a visible player. The second relies on the panel having no such stream, so
 * playback fails and is tried again.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// The multi-screen players, each tile given its channel through the channel picker.
@RunWith(RobolectricTestRunner.class)
public class MultipleScreenTilesTest {

    /** The multi-screen from the home's tile, its second tile given News Two through the picker. */
    private static MultipleScreenActivity pickSecondTile(Panel panel) {
        Activity home = LiveJobsRoute.homeWithLive(panel);
        MultipleScreenActivity screens = Drive.open(LiveJobsRoute.tap(home, R.id.select_multiple_screen));
        // A visible fourth frame shows that the four-tile layout is in use.
        assertEquals(View.VISIBLE, screens.findViewById(R.id.fl_screen_four).getVisibility());
        Intent pick = LiveJobsRoute.tap(screens, R.id.fl_screen_two);
        assertEquals(FilterActivity.class.getName(), pick.getComponent().getClassName());
        FilterActivity picker = Drive.open(pick);
        Drive.pump(() -> !picker.itemList.isEmpty(), 10000);
        assertEquals("News One | News Two", LiveJobsRoute.rows(picker, R.id.rv));
        // Row 1 is News Two, whose stream id 102 appears in the request checked later.
        LiveJobsRoute.tapRow(picker, R.id.rv, 1);
        assertTrue(picker.isFinishing());
        shadowOf(screens).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return screens;
    }

    @Test
    public void aTileTappedPlaysTheChannelPickedForIt() {
        Panel panel = new Panel();
        MultipleScreenActivity screens = pickSecondTile(panel);
        assertTrue(LiveJobsRoute.served(panel, "GET /live/alice/secret/102.m3u8"));
        // After the second tile's pick, streamOne holds 102.
        assertEquals("102", screens.streamOne);
        assertEquals(View.VISIBLE, screens.findViewById(R.id.player_tow).getVisibility());
        assertEquals(View.GONE, screens.errorViewTwo.getVisibility());
    }

    @Test
    public void aTileWhoseStreamFailsSaysSoAndTriesAgain() {
        // The panel has no stream at /live/..., so each try fails.
        Panel panel = new Panel();
        pickSecondTile(panel);
        // Each failure shows a toast counting tries out of 5. The request count taken after the
        // first toast is compared after the second to show that a new request was made.
        assertTrue(Drive.await(() -> "Playback error - 1/5 ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        int tries = LiveJobsRoute.count(panel, "/102.m3u8");
        assertTrue(Drive.await(() -> "Playback error - 2/5 ".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(LiveJobsRoute.count(panel, "/102.m3u8") > tries);
    }
}
