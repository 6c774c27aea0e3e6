/*
 * Signs into a panel set to is_theme 8, which opens MovieUiActivity. The test loads live TV,
 * reloads it after a confirmation, then logs out from the profile button. The panel's list of seen
 * requests counts the get_live_streams fetches, and the auto-renew date view shows when a load has
 * finished. The logout checks cover two stores: the account preferences read through Drive.prefs()
 * and the content file that holds json_live.
 */
package oblenia.player.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.HomeRuns;
import oblenia.player.activity.UsersListActivity;

// On a themed home (Movie UI), the reload of loaded live TV fetches it again; logout clears the account and its content.
@RunWith(RobolectricTestRunner.class)
public class HomeReloadLogoutTest {

    @Test
    public void reloadFetchesLiveAgainAndLogoutClearsTheAccountForTheUsersList() {
        Panel panel = new Panel();
        Drive.start(panel, "\"is_theme\":8");
        MovieUiActivity home = HomeRuns.open(Drive.signIn(panel));
        TextView date = home.findViewById(R.id.tv_tv_auto_renew);
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        // The first click needs no confirmation here, unlike the reload below. It is done once the
        // date turns non-empty, after exactly one live fetch.
        assertTrue(Drive.pump(() -> !date.getText().toString().isEmpty(), 10000));
        assertEquals(1, fetches(panel));

        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        // With live TV loaded, the same control asks first; HomeRuns.yes() confirms, and the count
        // reaching 2 proves the reload fetched again.
        HomeRuns.yes();
        assertTrue(Drive.pump(() -> fetches(panel) == 2, 10000));
        Drive.settle(300);
        assertFalse(date.getText().toString().isEmpty());
        // A stored date is written directly so the long-press dialog can be checked for that exact
        // text.
        Drive.prefs().edit().putString("date_movies", "01-02-2026 10:00").apply();
        home.findViewById(R.id.select_movie).performLongClick();
        assertTrue(Drive.dialog(), Drive.dialog().contains("01-02-2026 10:00"));
        ShadowDialog.getLatestDialog().dismiss();

        // The content store is opened by name so that json_live can be checked before and after
        // logout.
        SharedPreferences content = Drive.app().getSharedPreferences("APPLICATION_ID_js_nemosofts", 0);
        assertNotNull(content.getString("json_live", null));
        home.findViewById(R.id.iv_profile_re).performClick();
        HomeRuns.yes();
        Intent users = Drive.next(home);
        assertEquals(UsersListActivity.class.getName(), users.getComponent().getClassName());
        // The users list opens as a new task with the old one cleared, so back cannot return to
        // the signed-out home.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, users.getFlags());
        assertFalse(Drive.prefs().getBoolean("islogged", true));
        assertEquals("none", Drive.prefs().getString("login_type", ""));
        // date_tv is expected as an empty string, not as absent, since the read uses a null
        // default.
        assertEquals("", Drive.prefs().getString("date_tv", null));
        assertNull(content.getString("json_live", null));
        assertTrue(home.isFinishing());
    }

    /**
     * Locks panel.seen while streaming it, so the count is taken over a consistent list while the
     * test polls.
     */
    private static long fetches(Panel panel) {
        synchronized (panel.seen) {
            return panel.seen.stream().filter(r -> r.contains("action=get_live_streams")).count();
        }
    }
}
