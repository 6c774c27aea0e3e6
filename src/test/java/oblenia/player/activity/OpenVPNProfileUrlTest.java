/*
 * Tests OpenVPN profiles through the settings screens, with the VpnStart shadow in place of
 * OpenVpnApi.startVpn. The shadow records each call as config|username|password in a static list
 * that is cleared before each test. addFromUrl walks from home to settings, the VPN row, the
 * profiles screen and its add screen. It types a panel URL and credentials, saves, and hands the
 * profiles controller back through a one-element array. The test can then pause and resume that
 * screen and read its list again.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

// OpenVPN profiles from the settings: one added from a URL reaches the VPN start, a saved
// one tapped reaches it with the same configuration, and a long press deletes it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OpenVPNProfileUrlTest.VpnStart.class)
public class OpenVPNProfileUrlTest {

    /** What reaches the host's VPN start: the configuration and the credentials. */
    @Implements(de.blinkt.openvpn.OpenVpnApi.class)
    public static class VpnStart {
        /**
         * The list is static because the shadow method is static; clear() keeps calls from one
         * test out of the next.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected static void startVpn(Context context, String config, String username, String password) {
            calls.add(config + "|" + username + "|" + password);
        }
    }

    /**
     * The test expects this exact body to reach startVpn unchanged.
     */
    private static final String OVPN = "client\nremote vpn.example.test 1194\n";

    @Before
    public void clear() {
        VpnStart.calls.clear();
    }

    /** The profiles screen from the home's settings, and its add screen with a URL, user and password typed. */
    private static OpenVPNActivity addFromUrl(Panel panel, String path, ActivityController<?>[] profiles) {
        Activity home = LiveJobsRoute.home(panel);
        SettingActivity settings = Drive.open(LiveJobsRoute.tap(home, R.id.iv_settings));
        // Drive.launch returns the controller rather than only the activity, which the tests need
        // later to pause and resume the profiles screen.
        profiles[0] = Drive.launch(LiveJobsRoute.tapRowWith(settings, R.id.rv, settings.getString(R.string.vpn)));
        OpenVPNActivity add = Drive.open(LiveJobsRoute.tap(profiles[0].get(), R.id.ll_add));
        // The URL option is selected before the URL, user and password fields are filled.
        add.findViewById(R.id.tv_vpn_url).performClick();
        add.urlInput.setText(panel.url() + path);
        add.usernameInput.setText("vpnuser");
        add.passwordInput.setText("vpnpass");
        add.findViewById(R.id.ll_btn_save).performClick();
        return add;
    }

    @Test
    public void aProfileAddedFromAUrlAndTappedLaterStartsTheSameConfigAndIsDeleted() {
        Panel panel = new Panel();
        panel.routes.put("/home.ovpn", p -> new MockResponse().setBody(OVPN));
        ActivityController<?>[] profiles = new ActivityController<?>[1];
        OpenVPNActivity add = addFromUrl(panel, "home.ovpn", profiles);
        // Saving downloads the profile and starts the VPN later, so the test waits up to 10 s for
        // the first recorded call.
        assertTrue(Drive.pump(() -> !VpnStart.calls.isEmpty(), 10000));
        assertEquals(OVPN + "|vpnuser|vpnpass", VpnStart.calls.get(0));
        assertTrue(add.isFinishing());

        // After a pause and resume, the profiles screen shows the profile just saved.
        profiles[0].pause().resume();
        OpenVPNProfileActivity list = (OpenVPNProfileActivity) profiles[0].get();
        assertEquals(1, list.profiles.size());
        LiveJobsRoute.tapRow(list, R.id.rv, 0);
        assertEquals(2, VpnStart.calls.size());
        // Tapping the saved row starts the VPN with the very same string, so the configuration and
        // credentials were stored intact.
        assertEquals(VpnStart.calls.get(0), VpnStart.calls.get(1));

        Drive.layout(list);
        ((RecyclerView) list.findViewById(R.id.rv)).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        LiveJobsRoute.dialogWith(R.id.tv_dialog_yes).findViewById(R.id.tv_dialog_yes).performClick();
        assertTrue(list.profiles.isEmpty());
        assertEquals(list.getString(R.string.vpn_no_profiles), Drive.texts(list.findViewById(R.id.tv_empty)));
    }

    @Test
    public void aUrlThatFailsSaysItsStatusAndSavesNothing() {
        Panel panel = new Panel();
        ActivityController<?>[] profiles = new ActivityController<?>[1];
        OpenVPNActivity add = addFromUrl(panel, "missing.ovpn", profiles);
        // The panel has no route for missing.ovpn, so it answers 404 and the toast ends with that
        // status.
        assertTrue(Drive.pump(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("(HTTP 404)"), 10000));
        assertTrue(VpnStart.calls.isEmpty());
        profiles[0].pause().resume();
        assertTrue(((OpenVPNProfileActivity) profiles[0].get()).profiles.isEmpty());
        // After a failed download the add screen stays open and no profile is saved.
        assertFalse(add.isFinishing());

        add.urlInput.setText("");
        // Resetting the toasts proves that the empty URL is rejected by a field error alone, with
        // no new toast.
        ShadowToast.reset();
        add.findViewById(R.id.ll_btn_save).performClick();
        Drive.settle(500);
        assertEquals(add.getString(R.string.err_cannot_empty), String.valueOf(add.urlInput.getError()));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
