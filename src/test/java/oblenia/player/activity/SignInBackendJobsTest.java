/*
 * Drives the three sign-ins whose account comes from the app backend, not from the user: an
 * activation code, a device id and a trial account. Each test points api_url at the panel with
 * backend, whose answer function picks a NEMOSOFTS_APP reply from the posted form. It then walks
 * the screens from the choice tile and waits for the next activity with awaitNext. Last, it checks
 * both the form fields the panel saw and the preferences the sign-in saved.
 */
package oblenia.player.activity;

import static oblenia.player.activity.SignInSteps.account;
import static oblenia.player.activity.SignInSteps.awaitNext;
import static oblenia.player.activity.SignInSteps.backend;
import static oblenia.player.activity.SignInSteps.choice;
import static oblenia.player.activity.SignInSteps.name;
import static oblenia.player.activity.SignInSteps.start;
import static oblenia.player.activity.SignInSteps.tap;
import static oblenia.player.activity.SignInSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// Activation code, device id, trial account: the app backend hands out the account.
@RunWith(RobolectricTestRunner.class)
public class SignInBackendJobsTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own panel, which
     * stop shuts down afterwards.
     */
    private final Panel panel = new Panel();

    @Before
    public void newProcess() {
        SignInSteps.newProcess();
    }

    @After
    public void stop() throws Exception {
        panel.server.shutdown();
    }

    /**
     * Returns the first logged POST to /api whose line carries action=<action>, e.g. form(seen,
     * "get_trial"). It returns "" when none matches, so a following contains assertion fails
     * instead of throwing. The loop holds the list's own monitor, so writers that lock the same
     * monitor cannot change it mid-scan.
     */
    private static String form(List<String> seen, String action) {
        synchronized (seen) {
            for (String s : seen) if (s.startsWith("POST /api ") && s.contains("action=" + action)) return s;
        }
        return "";
    }

    @Test
    public void activationCodeSignsInToTheAccountItNames() {
        // Only the code CODE7, sent as data_4, gets the account; any other code gets an empty
        // NEMOSOFTS_APP array, so a code sent in the wrong field ends in a failed sign-in.
        backend(panel, p -> "CODE7".equals(p.get("data_4")) ? account(panel, "1") : "{\"NEMOSOFTS_APP\":[]}");
        SignInCodeActivity code = start(tap(choice(), R.string.login_with_activation_code));
        code.activationCodeField.setText("CODE7");
        code.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(DataSyncActivity.class.getName(), name(awaitNext(code)));
        // The code travelled as data_4 of the get_activation_code post; the next two lines check
        // that the handed-out URL and user name were saved.
        assertTrue(form(panel.seen, "get_activation_code").contains("data_4=CODE7"));
        assertEquals(panel.url(), Drive.prefs().getString("server_url", ""));
        assertEquals("alice", Drive.prefs().getString("user_name", ""));
    }

    @Test
    public void deviceIdShowsItsCodeAndListsItsAccounts() {
        backend(panel, p -> account(panel, "1"));
        SignInDeviceActivity device = start(tap(choice(), R.string.login_with_device_id));
        // The id must be real text, not the N/A placeholder, because the same value is expected as
        // data_4 of the get_device_user request below.
        String id = text(device, R.id.tv_device_id);
        assertTrue(id.length() > 0 && !id.equals("N/A"));
        ImageView qr = device.findViewById(R.id.iv_qr_code);
        assertEquals(View.VISIBLE, qr.getVisibility());
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());

        RecyclerView list = device.findViewById(R.id.rv);
        // The account list is fetched in the background; pump waits up to 10 s for the adapter,
        // then layout binds the rows so their texts and view holders exist.
        Drive.pump(() -> list.getAdapter() != null, 10000);
        assertTrue(form(panel.seen, "get_device_user").contains("data_4=" + id));
        Drive.layout(device);
        assertEquals("alice", Drive.texts(list));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DataSyncActivity.class.getName(), name(awaitNext(device)));
        assertEquals("alice", Drive.prefs().getString("user_name", ""));
    }

    @Test
    public void trialAccountIsCreatedThenSignedIn() {
        // get_trial answers success 2 with a message, which the screen shows with a create button;
        // every other action, add_trial included, gets the account.
        backend(panel, p -> "get_trial".equals(p.get("action"))
                ? "{\"NEMOSOFTS_APP\":[{\"success\":\"2\",\"MSG\":\"No trial yet\"}]}" : account(panel, "1"));
        SignInActivity form = start(tap(choice(), R.string.login_with_xtream_codes));
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_lines).getVisibility());
        form.findViewById(R.id.btn_lines).performClick();
        TrialAccountActivity trial = start(awaitNext(form));
        // The trial button appears only after get_trial returns, hence the wait before the label,
        // message and generated user name are read.
        Drive.pump(() -> trial.trialButtonContainer.getVisibility() == View.VISIBLE, 10000);
        assertEquals(trial.getString(R.string.create_trial_account), text(trial, R.id.tv_login_text));
        assertEquals("No trial yet", text(trial, R.id.tv_msg));
        String user = text(trial, R.id.tv_user_name);
        assertTrue(user.startsWith("WIXOS"));
        // The generated name is sent as data_1 in get_trial and again in add_trial after the tap,
        // so both requests concern the same account.
        assertTrue(form(panel.seen, "get_trial").contains("data_1=" + user));

        trial.trialButtonContainer.performClick();
        assertEquals(DataSyncActivity.class.getName(), name(awaitNext(trial)));
        assertTrue(form(panel.seen, "add_trial").contains("data_1=" + user));
        assertEquals("alice", Drive.prefs().getString("user_name", ""));
    }

    @Test
    public void activationCodeRefusalsShowTheirMessages() {
        backend(panel, p -> "{\"NEMOSOFTS_APP\":[]}");
        SignInCodeActivity code = start(tap(choice(), R.string.login_with_activation_code));
        code.findViewById(R.id.ll_btn_add).performClick();
        // An empty code is refused with an error on the field itself, not with a toast.
        assertEquals(code.getString(R.string.err_cannot_empty), String.valueOf(code.activationCodeField.getError()));
        code.activationCodeField.setText("NOPE");
        code.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(code.getString(R.string.err_activation_code_incorrect), SignInSteps.awaitToast());
        // Replacing the /api route makes the panel answer 500, which the screen reports as not
        // connected; server_url stays empty through all three refusals.
        panel.routes.put("/api", p -> new okhttp3.mockwebserver.MockResponse().setResponseCode(500));
        code.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(code.getString(R.string.err_server_not_connected), SignInSteps.awaitToast());
        assertEquals("", Drive.prefs().getString("server_url", ""));
    }

    @Test
    public void deviceWithoutAccountsShowsTheEmptyRow() {
        backend(panel, p -> "{\"NEMOSOFTS_APP\":[]}");
        SignInDeviceActivity device = start(tap(choice(), R.string.login_with_device_id));
        // With an empty answer the screen shows exactly one child in the empty container and hides
        // the progress bar.
        Drive.pump(() -> device.emptyContainer.getVisibility() == View.VISIBLE, 10000);
        assertEquals(1, device.emptyContainer.getChildCount());
        assertEquals(View.GONE, device.progressBar.getVisibility());
    }

    @Test
    public void trialThatCannotBeHadShowsTheMessageAndNoButton() {
        // A success of 0 with message Trial used: the screen must show that message, hide the
        // trial button and show the note instead.
        backend(panel, p -> "{\"NEMOSOFTS_APP\":[{\"success\":\"0\",\"MSG\":\"Trial used\"}]}");
        SignInActivity form = start(tap(choice(), R.string.login_with_xtream_codes));
        form.findViewById(R.id.btn_lines).performClick();
        TrialAccountActivity trial = start(awaitNext(form));
        Drive.pump(() -> "Trial used".equals(text(trial, R.id.tv_msg)), 10000);
        assertEquals("Trial used", text(trial, R.id.tv_msg));
        assertEquals(View.GONE, trial.trialButtonContainer.getVisibility());
        assertEquals(View.VISIBLE, trial.trialNote.getVisibility());
    }
}
