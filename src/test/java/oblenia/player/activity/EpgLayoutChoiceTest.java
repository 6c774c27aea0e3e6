/*
 * Checks which guide screen a category opens: with the default configuration it is EPGTwoActivity,
 * and after Drive.start loads a configuration with is_theme_epg set to 1 it is EPGOneActivity.
 * Both guides are followed until the short EPG for their channels arrives, and the second guide's
 * watch button is checked to open the live player on the chosen channel.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import constants.AppConstants;
import model.ChannelItem;
import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// The guide, from the home's "Live with EPG" tile through the categories to the guide
// layout that is_theme_epg picks.
@RunWith(RobolectricTestRunner.class)
public class EpgLayoutChoiceTest {

    @Test
    public void aCategoryOpensTheSecondGuideByDefaultAndTheFirstWhenChosen() {
        Panel panel = new Panel();
        Activity home = LiveJobsRoute.homeWithLive(panel);
        CategoriesActivity categories = Drive.open(LiveJobsRoute.tap(home, R.id.select_epg));
        Drive.settle(300);
        assertEquals("News | Sport", LiveJobsRoute.rows(categories, R.id.rv));

        Intent news = LiveJobsRoute.tapRow(categories, R.id.rv, 0);
        assertEquals(EPGTwoActivity.class.getName(), news.getComponent().getClassName());
        EPGTwoActivity two = Drive.open(news);
        // The guide fills only after the EPG answer arrives, so the test waits up to 10 s for the
        // last programme, Weather, before comparing rows.
        assertTrue(Drive.await(() -> LiveJobsRoute.rows(two, R.id.rv_epg).contains("Weather"), 10000));
        assertEquals("News One | News Two", LiveJobsRoute.rows(two, R.id.rv));
        assertEquals("Morning News | 01:00 - 02:30 | Weather | 02:30 - 03:00", LiveJobsRoute.rows(two, R.id.rv_epg));
        Intent watch = LiveJobsRoute.tap(two, R.id.btn_watch);
        assertEquals(ExoPlayerLiveActivity.class.getName(), watch.getComponent().getClassName());
        // The watch button leaves the channel list and position in AppConstants for the live
        // player; the chosen entry is stream 101, News One.
        assertEquals("101", ((ChannelItem) AppConstants.channelList.get(AppConstants.channelPosition)).streamId);

        // The app's configuration, loaded at a new start, picks the first layout.
        Drive.start(panel, "\"is_theme_epg\":1");
        // The same categories screen, opened before the restart, now opens the first layout, so
        // the layout is picked when a row is tapped.
        Intent sport = LiveJobsRoute.tapRow(categories, R.id.rv, 1);
        assertEquals(EPGOneActivity.class.getName(), sport.getComponent().getClassName());
        // Sport is the second row and carries category id 2 to its guide.
        assertEquals("2", sport.getStringExtra("cat_id"));
        EPGOneActivity one = Drive.open(sport);
        assertTrue(Drive.await(() -> LiveJobsRoute.rows(one, R.id.rv_epg).contains("Weather"), 10000));
        assertEquals("Sport Max", LiveJobsRoute.rows(one, R.id.rv));
        // Sport Max's guide is fetched by its stream id 103.
        assertTrue(LiveJobsRoute.served(panel, "stream_id=103, action=get_short_epg"));
    }
}
