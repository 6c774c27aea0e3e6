/*
 * Opens the playlist home from a playlist sign-in and checks its title, the screen each of its six
 * tiles starts, and that logout clears the playlist session and returns to the user list.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// The playlist home, as the playlist sign-in opens it: the playlist's name, each tile's screen, logout.
@RunWith(RobolectricTestRunner.class)
public class PlaylistHomeTest {

    @Test
    public void thePlaylistHomeShowsItsNameOpensEachTileAndLogsOut() {
        Intent intent = HomeRuns.playlistSignIn(new Panel());
        PlaylistActivity home = HomeRuns.open(intent);
        assertTrue(Drive.screen(home), Drive.screen(home).contains(home.getString(R.string.user_list_user_name) + " Home"));

        // tiles and screens are parallel arrays: the tile at index i must start the activity at
        // the same index.
        int[] tiles = {R.id.select_live, R.id.select_movie, R.id.iv_notifications, R.id.iv_file_download,
                R.id.iv_settings, R.id.select_multiple_screen};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, NotificationsActivity.class,
                DownloadActivity.class, SettingActivity.class, MultipleScreenActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            Intent opened = Drive.next(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Only the first two tiles, Live TV and Movies, are checked for the playlist page type
            // extra.
            if (i < 2) assertEquals("playlist", opened.getStringExtra("pageType"));
        }

        home.findViewById(R.id.iv_profile_re).performClick();
        // Confirms the logout prompt that the profile tap shows.
        HomeRuns.yes();
        assertEquals(UsersListActivity.class.getName(), HomeRuns.next(home));
        // Logout must reset the login type to none and remove the stored playlist JSON, so the
        // getString default of null comes back.
        assertEquals("none", Drive.prefs().getString("login_type", ""));
        assertEquals(null, Drive.app().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0).getString("json_playlist", null));
        assertTrue(home.isFinishing());
    }
}
