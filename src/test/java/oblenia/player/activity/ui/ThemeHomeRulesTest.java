/*
 * Works on the default One UI home. The first test makes the panel answer categories with nothing,
 * then channels with a non-list reply, and checks that each load reports its own message and
 * leaves live TV not loaded. The second test opens the guide while live TV is absent, confirms the
 * offered load, then opens the guide's categories. The first test reuses one home and one panel,
 * so the categories override must be removed before the second failure can be reached.
 */
package oblenia.player.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.HomeRuns;

// The rules the themed homes rest on, on the default home (One UI): failed loads, screens that need live TV.
@RunWith(RobolectricTestRunner.class)
public class ThemeHomeRulesTest {

    @Test
    public void aFailedLoadSaysWhyAndLeavesTheTypeNotLoaded() {
        Panel panel = new Panel();
        OneUIActivity home = HomeRuns.open(Drive.signIn(panel));
        TextView date = home.findViewById(R.id.tv_tv_auto_renew);

        // No categories: the panel's answer is empty, the task's own message is shown.
        panel.actions.put("get_live_categories", p -> "");
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        assertTrue(Drive.pump(() -> "No live categories found".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        // A blank date shows the failed load stored no "last updated" value.
        assertEquals("", date.getText().toString());
        // The empty view shown and the progress bar gone mean the screen is back in its not-loaded
        // state.
        assertEquals(View.VISIBLE, home.findViewById(R.id.vw_live_tv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.pb_live_tv).getVisibility());

        // Channels that are not a list: a connection error is shown.
        panel.actions.remove("get_live_categories");
        panel.actions.put("get_live_streams", p -> "{\"error\":1}");
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        // The expected text is read from resources, so the check follows the app's own string.
        String error = home.getString(R.string.err_server_not_connected);
        assertTrue(Drive.pump(() -> error.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10000));
        assertEquals("", date.getText().toString());
        assertEquals("", Drive.prefs().getString("date_tv", ""));
    }

    @Test
    public void screensThatNeedLiveTvOfferToLoadItFirst() {
        OneUIActivity home = HomeRuns.open(Drive.signIn(new Panel()));
        home.findViewById(R.id.select_epg).performClick();
        // An empty result from HomeRuns.next means no screen was started; the click offered a
        // dialog instead.
        assertEquals("", HomeRuns.next(home));
        assertTrue(Drive.dialog().contains(home.getString(R.string.dialog_no_data_msg)));
        HomeRuns.yes();
        // A non-empty date_tv marks live TV as loaded, after which the same click opens
        // CategoriesActivity.
        assertTrue(Drive.pump(() -> !Drive.prefs().getString("date_tv", "").isEmpty(), 10000));
        home.findViewById(R.id.select_epg).performClick();
        assertEquals(CategoriesActivity.class.getName(), HomeRuns.next(home));
    }
}
