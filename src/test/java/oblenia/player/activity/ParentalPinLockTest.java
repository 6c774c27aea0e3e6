/*
 * Drives the settings hub's Parental Control dialog and the Live TV lock dialog through
 * Robolectric, against a stub panel whose live categories include an adult one. adultPanel and
 * channel build the panel's JSON replies. submit and unlock fill and confirm whichever dialog was
 * shown last, so each must follow the tap that opens its dialog. The first test sets the password,
 * changes it twice and then unlocks with it; the second checks that rejected entries leave the
 * stored password and the adult category's channels untouched.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.list.CategoryHolder2;
import oblenia.player.Drive;
import oblenia.player.R;

// The parental control password, set and changed from the settings hub, unlocks the adult
// categories of Live TV.
@RunWith(RobolectricTestRunner.class)
public class ParentalPinLockTest {

    /** A panel whose live TV has an adult category (9) beside News (1). */
    static HubSteps.HubPanel adultPanel() {
        // Each action name maps to a function of the request parameters p, which returns the raw
        // JSON body the live screens parse.
        HubSteps.HubPanel panel = new HubSteps.HubPanel();
        panel.actions.put("get_live_categories", p -> "[{\"category_id\":\"1\",\"category_name\":\"News\",\"parent_id\":0},"
                + "{\"category_id\":\"9\",\"category_name\":\"Adult Night\",\"parent_id\":0}]");
        // A request for category 9 gets only the adult channel; any other request, including one
        // with no category_id, gets both channels.
        panel.actions.put("get_live_streams", p -> "9".equals(p.get("category_id")) ? "[" + channel("Late Show", 901, "9") + "]"
                : "[" + channel("News One", 101, "1") + "," + channel("Late Show", 901, "9") + "]");
        return panel;
    }

    /**
     * Builds one live stream JSON object with name spliced in unescaped, so the name must hold no
     * quote or backslash; the category goes into category_id as a string and into category_ids as
     * a bare number.
     */
    static String channel(String name, int id, String category) {
        return "{\"num\":1,\"name\":\"" + name + "\",\"stream_type\":\"live\",\"stream_id\":" + id + ",\"stream_icon\":\"\",\"epg_channel_id\":\"\","
                + "\"added\":\"1700000000\",\"is_adult\":0,\"category_id\":\"" + category + "\",\"category_ids\":[" + category + "],"
                + "\"custom_sid\":\"\",\"tv_archive\":0,\"direct_source\":\"\",\"tv_archive_duration\":0}";
    }

    /** Fills the parental control dialog (old, new, confirmation) and taps Submit. */
    static Dialog submit(String old, String password, String confirm) {
        // Reads the latest dialog instead of taking one as a parameter, so the caller must have
        // just tapped Parental Control or be resubmitting the same open dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_password_1)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_password_2)).setText(password);
        ((EditText) dialog.findViewById(R.id.et_password_3)).setText(confirm);
        // The dialog is returned so callers can check isShowing: it stays open when validation
        // fails and closes once the password is stored.
        dialog.findViewById(R.id.tv_submit_adult).performClick();
        return dialog;
    }

    /**
     * Returns the field's error text, or null when none is set, so calling toString on the result
     * fails for a field that passed validation.
     */
    static CharSequence error(Dialog dialog, int field) {
        return ((EditText) dialog.findViewById(field)).getError();
    }

    /** Taps the Live TV category of that name; the lock dialog shows for an adult one. */
    static void category(LiveTvActivity live, String name) {
        RecyclerView categories = live.categoryRecyclerView;
        // findViewHolderForAdapterPosition returns a holder only for rows in the current layout,
        // so the loop relies on every category row being laid out; a row off screen would give
        // null here.
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            CategoryHolder2 row = (CategoryHolder2) categories.findViewHolderForAdapterPosition(i);
            if (row.mobileLabel.getText().toString().equals(name)) {
                row.mobileLabel.performClick();
                // Lets the click's work run so the lock dialog is showing before unlock reads the
                // latest dialog.
                Drive.settle(200);
                return;
            }
        }
        // Failing with the missing name shows a wrong label or an empty list instead of silently
        // tapping nothing.
        throw new AssertionError("no category " + name);
    }

    /**
     * Types the password into the Live TV lock dialog and taps its confirm button; like submit, it
     * acts on the dialog shown last.
     */
    static void unlock(String password) {
        Dialog lock = ShadowDialog.getLatestDialog();
        ((EditText) lock.findViewById(R.id.et_dialog_password)).setText(password);
        lock.findViewById(R.id.tv_dialog_yes).performClick();
    }

    @Test
    public void passwordSetThenChangedUnlocksTheAdultCategory() {
        Activity home = HubSteps.home(adultPanel());
        SettingActivity hub = HubSteps.hub(home);
        HubSteps.tap(hub, "Parental Control");
        // With no password stored, the old-password field is hidden, so the first submit passes an
        // empty old value.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.et_password_1).getVisibility());
        assertFalse(submit("", "1234", "1234").isShowing());
        HubSteps.tap(hub, "Parental Control");
        // Once a password exists, the old-password field shows and must match the stored one.
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.et_password_1).getVisibility());
        // The new password starts with a space and is accepted, because only a trailing space is
        // refused; the next change must repeat it exactly, space included, as the old value.
        assertFalse(submit("1234", " 2468", " 2468").isShowing());
        HubSteps.tap(hub, "Parental Control");
        assertFalse(submit(" 2468", "5678", "5678").isShowing());

        LiveTvActivity live = HubSteps.liveTv(home);
        category(live, "Adult Night");
        assertTrue(Drive.dialog(), Drive.dialog().contains("Unlock"));
        unlock("5678");
        // Unlocking fills items with the adult category's channels; the assertion requires that
        // list to be non-empty within the given time.
        assertTrue(Drive.pump(() -> !live.items.isEmpty(), 5000));
        Drive.layout(live);
        // The screen text must end with the category name followed by Late Show, the only channel
        // the panel returns for category 9.
        assertTrue(Drive.screen(live), Drive.screen(live).endsWith("Adult Night | Late Show"));
    }

    @Test
    public void wrongOldMismatchedOrWrongPasswordsChangeAndUnlockNothing() {
        Activity home = HubSteps.home(adultPanel());
        SettingActivity hub = HubSteps.hub(home);
        HubSteps.tap(hub, "Parental Control");
        // 1234 against 1243 fails the confirmation check, so the dialog stays open with the error
        // on the third field.
        Dialog dialog = submit("", "1234", "1243");
        assertTrue(dialog.isShowing());
        assertEquals("The passwords do not match", error(dialog, R.id.et_password_3).toString());
        // Resubmits in the same open dialog; a trailing space on the new password is refused on
        // the second field.
        dialog = submit("", "1234 ", "1234 ");
        assertEquals("The password cannot end with a space", error(dialog, R.id.et_password_2).toString());
        // Neither rejected attempt has stored anything.
        assertEquals("", Drive.prefs().getString("adult_password", ""));
        assertFalse(submit("", "1234", "1234").isShowing());
        // Keeps whatever form the password was saved in, so the later check compares against that
        // form rather than against 1234.
        String stored = Drive.prefs().getString("adult_password", "");
        HubSteps.tap(hub, "Parental Control");
        dialog = submit("4321", "5678", "5678");
        assertTrue(dialog.isShowing());
        assertEquals("The old password does not match", error(dialog, R.id.et_password_1).toString());
        // Even with the correct old password, an empty new password is refused.
        dialog = submit("1234", "", "");
        assertEquals("This field cannot be empty", error(dialog, R.id.et_password_2).toString());
        assertEquals(stored, Drive.prefs().getString("adult_password", ""));

        LiveTvActivity live = HubSteps.liveTv(home);
        category(live, "Adult Night");
        // 5678 was never stored, so the lock dialog must refuse it and stay open.
        unlock("5678");
        Dialog lock = ShadowDialog.getLatestDialog();
        assertTrue(lock.isShowing());
        assertEquals("Wrong password", ((EditText) lock.findViewById(R.id.et_dialog_password)).getError().toString());
        // Waits before checking that no channels loaded, so a late load would still be caught.
        Drive.settle(200);
        assertTrue(live.items.isEmpty());
    }
}
