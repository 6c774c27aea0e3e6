/*
 * Checks live TV's paging and its parental lock, from the home screen to the live player. The
 * panel serves two categories and 26 channels, and a PIN is set through the settings screen before
 * live TV is opened from the home's tile. Live TV shows News in pages of 20 with a Load more row.
 * The adult category stays empty until the matching PIN is entered. Both tests keep the same
 * order: home with channels loaded, then the PIN set, then live TV opened.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// Live TV's categories, its pages of channels and the adult lock, up to the live player.
@RunWith(RobolectricTestRunner.class)
public class LiveTvPinPagingTest {

    /** A panel with 25 news channels and an adult category of one channel. */
    private static Panel panel() {
        Panel panel = new Panel();
        // The handler ignores its argument. It answers with News as id 1 and Adults 18+ as id 9.
        panel.actions.put("get_live_categories", p -> "[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                + "{\"category_id\":\"9\",\"category_name\":\"Adults 18+\",\"parent_id\":0}]");
        // Channels 601 to 625 go in category 1 and Night Show, 901, in category 9. News therefore
        // fills one page of 20 and leaves 5 more.
        panel.actions.put("get_live_streams", p -> "[" + LiveJobsRoute.channels(25) + ","
                + LiveJobsRoute.stream(901, "Night Show", "live", "9") + "]");
        return panel;
    }

    /** The parental PIN as a user sets it: settings, Parental Control, new PIN twice. */
    private static void setPin(Activity home, String pin) {
        SettingActivity settings = Drive.open(LiveJobsRoute.tap(home, R.id.iv_settings));
        LiveJobsRoute.tapRowWith(settings, R.id.rv, settings.getString(R.string.parental_control));
        // The dialog is found by its submit button because another dialog from the home may also
        // be showing. The same PIN goes into both the second and the third password field.
        Dialog d = LiveJobsRoute.dialogWith(R.id.tv_submit_adult);
        ((EditText) d.findViewById(R.id.et_password_2)).setText(pin);
        ((EditText) d.findViewById(R.id.et_password_3)).setText(pin);
        d.findViewById(R.id.tv_submit_adult).performClick();
    }

    /** Live TV as the home's tile opens it, its first page loaded. */
    private static LiveTvActivity liveTv(Activity home) {
        LiveTvActivity live = Drive.open(LiveJobsRoute.tap(home, R.id.select_live));
        // Live TV fills its items later, so this waits up to 10 s before returning.
        Drive.pump(() -> !live.items.isEmpty(), 10000);
        return live;
    }

    @Test
    public void pagesLoadMoreAndThePinOpenTheAdultCategoryWhoseChannelOpensTheLivePlayer() {
        Activity home = LiveJobsRoute.homeWithLive(panel());
        setPin(home, "1234");
        LiveTvActivity live = liveTv(home);

        String categories = LiveJobsRoute.rows(live, R.id.rv_cat);
        // Three built-in categories come before the panel's two, which keep the panel's order.
        assertTrue(categories, categories.contains("Favourite | Recently Watched | Recently Added | News | Adults 18+"));
        // Only 20 of the 25 News channels load at first. The row after Ch 20 is Load more,
        // followed by the count 20 of 25.
        assertEquals(20, live.items.size());
        assertTrue(LiveJobsRoute.rows(live, R.id.rv).endsWith("Ch 20 | Load more | 20 of 25"));

        // Position 20 is the Load more row. Tapping it loads the last five, after which the list
        // ends at Ch 25 with no Load more row.
        LiveJobsRoute.tapRow(live, R.id.rv, 20);
        Drive.pump(() -> live.items.size() > 20, 10000);
        assertTrue(LiveJobsRoute.rows(live, R.id.rv).endsWith("Ch 24 | Ch 25"));

        LiveJobsRoute.tapRowWith(live, R.id.rv_cat, "Adults 18+");
        Dialog lock = LiveJobsRoute.dialogWith(R.id.et_dialog_password);
        assertTrue(lock.isShowing());
        // Choosing the locked category clears the list before any PIN is given.
        assertTrue(live.items.isEmpty());
        ((EditText) lock.findViewById(R.id.et_dialog_password)).setText("1234");
        lock.findViewById(R.id.tv_dialog_yes).performClick();
        Drive.pump(() -> !live.items.isEmpty(), 10000);
        assertEquals("Night Show", LiveJobsRoute.rows(live, R.id.rv));

        Intent player = LiveJobsRoute.tapRow(live, R.id.rv, 0);
        assertEquals(ExoPlayerLiveActivity.class.getName(), player.getComponent().getClassName());
        // The player receives the adult category's id, 9, as cat_id.
        assertEquals("9", player.getStringExtra("cat_id"));
    }

    @Test
    public void aWrongPinKeepsTheAdultCategoryLocked() {
        Activity home = LiveJobsRoute.homeWithLive(panel());
        setPin(home, "1234");
        LiveTvActivity live = liveTv(home);

        LiveJobsRoute.tapRowWith(live, R.id.rv_cat, "Adults 18+");
        Dialog lock = LiveJobsRoute.dialogWith(R.id.et_dialog_password);
        EditText pin = lock.findViewById(R.id.et_dialog_password);
        pin.setText("4321");
        lock.findViewById(R.id.tv_dialog_yes).performClick();
        // After a wrong PIN the dialog stays open and the field shows the password error. No
        // channel of the category loads.
        Drive.settle(300);
        assertTrue(lock.isShowing());
        assertEquals(live.getString(R.string.err_password), String.valueOf(pin.getError()));
        assertTrue(live.items.isEmpty());
        assertFalse(LiveJobsRoute.rows(live, R.id.rv).contains("Night Show"));
    }
}
