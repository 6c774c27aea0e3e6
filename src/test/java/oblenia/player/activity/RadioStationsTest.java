/*
 * Opens Radio from the home's radio icon and checks that only radio_streams entries become
 * stations, listed under their categories, and that tapping a station plays its stream.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// Radio, from the home's radio icon: the categories that hold stations, their station rows,
// and a station played.
@RunWith(RobolectricTestRunner.class)
public class RadioStationsTest {

    @Test
    public void aCategoryListsItsStationsAndAStationTappedPlays() {
        Panel panel = new Panel();
        // News One is a plain live stream, so it must not appear among the stations; the two radio
        // entries sit in categories 1 and 2.
        panel.actions.put("get_live_streams", p -> "[" + LiveJobsRoute.stream(101, "News One", "live", "1") + ","
                + LiveJobsRoute.stream(502, "Talk AM", "radio_streams", "1") + ","
                + LiveJobsRoute.stream(501, "Jazz FM", "radio_streams", "2") + "]");
        Activity home = LiveJobsRoute.homeWithLive(panel);
        RadioActivity radio = Drive.open(LiveJobsRoute.tap(home, R.id.iv_radio));
        Drive.pump(() -> !radio.streamList.isEmpty(), 10000);
        // Only categories holding stations are listed, and the first category's only station, Talk
        // AM, is listed on opening.
        assertEquals("News | Sport", LiveJobsRoute.rows(radio, R.id.rv_radio_cat));
        assertEquals("Talk AM", LiveJobsRoute.rows(radio, R.id.rv_radio));

        // Tapping the second category must replace the station list with Jazz FM, its only
        // station.
        LiveJobsRoute.tapRow(radio, R.id.rv_radio_cat, 1);
        assertTrue(Drive.pump(() -> LiveJobsRoute.rows(radio, R.id.rv_radio).equals("Jazz FM"), 10000));
        LiveJobsRoute.tapRow(radio, R.id.rv_radio, 0);
        assertEquals("Jazz FM", radio.radioName.getText().toString());
        // Playing station 501 requests its .m3u8 path from the panel, with the signed-in user and
        // password in the path.
        assertTrue(LiveJobsRoute.served(panel, "GET /live/alice/secret/501.m3u8"));
        assertTrue(radio.player.getPlayWhenReady());
    }
}
