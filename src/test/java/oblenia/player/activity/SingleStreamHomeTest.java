/*
 * Drives the single-stream flow under Robolectric. It fills and submits the add-URL form, opens
 * the home from the form's next started intent, then clicks the home's first list row, its three
 * tiles and the add-URL control in turn. Each outcome is read from the intent the click started or
 * from the account preferences. The steps must keep this order: the home exists only after the
 * submit settles, and the add-URL check comes last because it resets login_type to "none".
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// The single-stream home as adding a stream URL opens it: the stream listed and played, its tiles, logout.
@RunWith(RobolectricTestRunner.class)
public class SingleStreamHomeTest {

    @Test
    public void theSingleStreamHomeListsAndPlaysTheStreamOpensItsTilesAndLogsOut() {
        String url = new Panel().url() + "cam.m3u8";
        AddSingleURLActivity form = (AddSingleURLActivity) HomeRuns.choose(5);
        form.nameInput.setText("Harbour Cam");
        form.urlInput.setText(url);
        form.findViewById(R.id.ll_btn_add).performClick();
        // The submit is given 500 ms to finish before the intent it started is read.
        Drive.settle(500);
        SingleStreamActivity home = HomeRuns.open(Drive.next(form));
        Drive.layout(home);
        assertTrue(Drive.screen(home), Drive.screen(home).contains("Harbour Cam"));

        ((RecyclerView) home.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row's click passes the entered URL unchanged as video_url, with player_type
        // "single", and records single_stream as the login_type.
        Intent play = Drive.next(home);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals(url, play.getStringExtra("video_url"));
        assertEquals("single_stream", Drive.prefs().getString("login_type", ""));

        // tiles and screens are parallel arrays: index i of one pairs with index i of the other,
        // so both must change together.
        int[] tiles = {R.id.iv_settings, R.id.iv_notifications, R.id.iv_file_download};
        Class<?>[] screens = {SettingActivity.class, NotificationsActivity.class, DownloadActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), HomeRuns.next(home));
        }
        home.findViewById(R.id.ll_url_add).performClick();
        assertEquals(SelectPlayerActivity.class.getName(), HomeRuns.next(home));
        assertEquals("none", Drive.prefs().getString("login_type", ""));
    }
}
