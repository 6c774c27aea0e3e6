/*
 * Tests the sign-in choice screen and the SignInActivity form it opens for Xtream and 1-stream
 * accounts. Tiles are found by their text with tap, which returns the intent the choice started;
 * start then opens that intent as a laid-out activity. The form tests fill the fields, click
 * ll_btn_add and check the toast, the saved preferences and the DatabaseHelper user row. The panel
 * serves as the accepted server, and its request log shows whether anything was sent at all.
 */
package oblenia.player.activity;

import static oblenia.player.activity.SignInSteps.awaitNext;
import static oblenia.player.activity.SignInSteps.awaitToast;
import static oblenia.player.activity.SignInSteps.choice;
import static oblenia.player.activity.SignInSteps.name;
import static oblenia.player.activity.SignInSteps.start;
import static oblenia.player.activity.SignInSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import model.PlaylistEntry;
import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.utils.helper.DatabaseHelper;

// The sign-in choice, the Xtream / 1-stream sign-in.
@RunWith(RobolectricTestRunner.class)
public class SignInChoiceJobsTest {
    private final Panel panel = new Panel();

    @Before
    public void newProcess() {
        SignInSteps.newProcess();
    }

    @After
    public void stop() throws Exception {
        panel.server.shutdown();
    }

    @Test
    public void eachTileOfTheChoiceOpensItsScreen() {
        // Drive.start is given a select_page entry titled Help whose page_data is the panel's help
        // URL; the choice is expected to show it as an extra tile that opens WebActivity with that
        // URL.
        Drive.start(panel, "\"select_page\":[{\"select_page_id\":\"1\",\"title\":\"Help\",\"redirect_type\":\"internal\",\"page_data\":\"" + panel.url() + "help\"}]");
        SelectPlayerActivity choice = choice();
        // Xtream and 1-stream both open SignInActivity; only the from extra, xtream or stream,
        // tells the form which kind it is.
        Intent xtream = tap(choice, R.string.login_with_xtream_codes);
        assertEquals(SignInActivity.class.getName(), name(xtream));
        assertEquals("xtream", xtream.getStringExtra("from"));
        Intent stream = tap(choice, R.string._1_stream);
        assertEquals(SignInActivity.class.getName(), name(stream));
        assertEquals("stream", stream.getStringExtra("from"));
        assertEquals(AddPlaylistActivity.class.getName(), name(tap(choice, R.string.m3u_playlist)));
        assertEquals(SignInDeviceActivity.class.getName(), name(tap(choice, R.string.login_with_device_id)));
        assertEquals(SignInCodeActivity.class.getName(), name(tap(choice, R.string.login_with_activation_code)));
        assertEquals(AddSingleURLActivity.class.getName(), name(tap(choice, R.string.play_single_stream)));
        assertEquals(UsersListActivity.class.getName(), name(tap(choice, R.string.list_users)));
        assertEquals(DownloadActivity.class.getName(), name(tap(choice, R.string._downloads)));
        assertEquals(LocalStorageActivity.class.getName(), name(tap(choice, R.string._local_storage)));
        // Checked right after the local-storage tap: by then login_type holds videos.
        assertEquals("videos", Drive.prefs().getString("login_type", ""));
        Intent page = tap(choice, "Help");
        assertEquals(WebActivity.class.getName(), name(page));
        assertEquals(panel.url() + "help", page.getStringExtra("web_url"));
    }

    @Test
    public void xtreamSignInChecksTheFormAndTheAccountThenOpensTheHome() {
        SignInActivity form = start(tap(choice(), R.string.login_with_xtream_codes));
        // With every field empty the check fails on the name field first, and the panel's log
        // stays empty, so validation runs before any request.
        form.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(form.getString(R.string.err_cannot_empty), String.valueOf(form.anyNameField.getError()));
        assertTrue(panel.seen.isEmpty());

        form.anyNameField.setText("Home");
        form.urlField.setText(panel.url());
        form.userNameField.setText("alice");
        form.passwordField.setText("wrong");
        form.findViewById(R.id.ll_btn_add).performClick();
        // A wrong password gets the login-failed toast; the null default tells an unset server_url
        // apart from an empty one.
        assertEquals(form.getString(R.string.err_login_failed), awaitToast());
        assertNull(Drive.prefs().getString("server_url", null));

        form.passwordField.setText("secret");
        form.findViewById(R.id.ll_btn_add).performClick();
        // With the accepted password the form opens DataSyncActivity and has saved the URL, the
        // user name, login_type one_ui and one user row named Home of type xui, whose id is also
        // stored as user_id; starting the sync screen then leads to OneUIActivity.
        Intent sync = awaitNext(form);
        assertEquals(DataSyncActivity.class.getName(), name(sync));
        assertEquals(panel.url(), Drive.prefs().getString("server_url", ""));
        assertEquals("alice", Drive.prefs().getString("user_name", ""));
        assertEquals("one_ui", Drive.prefs().getString("login_type", ""));
        ArrayList<PlaylistEntry> users = new DatabaseHelper(form).getUsers();
        assertEquals(1, users.size());
        assertEquals("Home", users.get(0).name);
        assertEquals("xui", users.get(0).type);
        assertEquals(users.get(0).id, Drive.prefs().getString("user_id", ""));
        assertEquals(OneUIActivity.class.getName(), name(awaitNext(start(sync))));
    }

    @Test
    public void signInFailuresShowTheirMessageAndGiveTheButtonBack() throws Exception {
        SignInActivity form = start(tap(choice(), R.string.login_with_xtream_codes));
        form.anyNameField.setText("Home");
        form.userNameField.setText("alice");
        form.passwordField.setText("secret");
        // Starting a MockWebServer and shutting it down yields a URL on which nothing listens, so
        // the request cannot connect.
        okhttp3.mockwebserver.MockWebServer closed = new okhttp3.mockwebserver.MockWebServer();
        closed.start();
        form.urlField.setText(closed.url("/").toString());
        closed.shutdown();
        form.findViewById(R.id.ll_btn_add).performClick();
        // Right after the click the progress bar shows; once the error toast comes the add icon is
        // back and the progress bar gone, so the button can be pressed again.
        assertEquals(View.VISIBLE, form.findViewById(R.id.pb_add).getVisibility());
        assertEquals(form.getString(R.string.err_server_not_connected), awaitToast());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.pb_add).getVisibility());

        // With no active network the form reports no internet and never contacts the panel, though
        // the URL now points at it.
        shadowOf((ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        form.urlField.setText(panel.url());
        form.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(form.getString(R.string.err_internet_not_connected), awaitToast());
        assertTrue(panel.seen.isEmpty());
    }

    @Test
    public void oneStreamAccountIsSavedAsAStreamAndItsPasswordCanBeShown() {
        SignInActivity form = start(tap(choice(), R.string._1_stream));
        assertEquals(View.GONE, form.findViewById(R.id.btn_lines).getVisibility());
        form.passwordField.setText("secret");
        // iv_visibility toggles the password between shown (HideReturnsTransformationMethod) and
        // masked (PasswordTransformationMethod), and back.
        form.findViewById(R.id.iv_visibility).performClick();
        assertTrue(form.passwordField.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        form.findViewById(R.id.iv_visibility).performClick();
        assertTrue(form.passwordField.getTransformationMethod() instanceof PasswordTransformationMethod);

        form.anyNameField.setText("Box");
        form.urlField.setText(panel.url());
        form.userNameField.setText("alice");
        form.findViewById(R.id.ll_btn_add).performClick();
        // The password typed before the toggles is still used; the account is saved with
        // login_type stream and a user row of type stream, and no lines button was shown for this
        // form.
        assertEquals(DataSyncActivity.class.getName(), name(awaitNext(form)));
        assertEquals("stream", Drive.prefs().getString("login_type", ""));
        assertEquals("stream", new DatabaseHelper(form).getUsers().get(0).type);
    }
}
