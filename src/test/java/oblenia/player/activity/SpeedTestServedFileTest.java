/*
 * Each test stores a speed_test_url preference that points at a HubSteps panel, opens the speed
 * test from the hub, then polls the status view through the shared speedTest and status steps. The
 * panel records each request line in agents, which lets the tests check what was fetched, or that
 * nothing was. The first test serves a zero-filled body. The second serves nothing at the path,
 * then removes the active network and presses start again.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

// The network speed test, from the settings hub, downloads the file of the speed_test_url
// setting (jspeedtest sends an absolute-form request line) and shows the speed it measured.
@RunWith(RobolectricTestRunner.class)
public class SpeedTestServedFileTest {

    /**
     * The preference is written before the hub opens the screen, so the screen starts with the
     * panel's file as its target.
     */
    static NetworkSpeedActivity speedTest(HubSteps.HubPanel panel, String file) {
        Drive.prefs().edit().putString("speed_test_url", panel.url() + file).apply();
        NetworkSpeedActivity speed = HubSteps.open(HubSteps.hub(HubSteps.home(panel)), "Speed Test", NetworkSpeedActivity.class);
        Drive.settle(600);
        return speed;
    }

    /**
     * Polls for up to 10 s and returns false rather than throwing, so callers wrap it in
     * assertTrue with the current status text as the message.
     */
    static boolean status(NetworkSpeedActivity speed, String text) {
        return Drive.pump(() -> speed.statusView.getText().toString().equals(text), 10000);
    }

    @Test
    public void showsTheSpeedOfTheServedFile() {
        HubSteps.HubPanel panel = new HubSteps.HubPanel();
        // 1 << 20 is 1,048,576 bytes, the size the path name gives.
        panel.files.put("/speed/1mb.bin", new MockResponse().setBody(new Buffer().write(new byte[1 << 20])));
        NetworkSpeedActivity speed = speedTest(panel, "speed/1mb.bin");

        assertTrue(speed.statusView.getText().toString(), status(speed, "Test complete"));
        // The space after the path keeps a longer path with the same prefix from matching.
        assertTrue(panel.agents.toString(), panel.agents.stream().anyMatch(a -> a.startsWith("GET " + panel.url() + "speed/1mb.bin ")));
        assertTrue(speed.currentSpeed > 0);
        // The shown text must equal currentSpeed passed through SPEED_FORMAT plus " Mbps", so the
        // view and the field cannot drift apart.
        assertEquals(NetworkSpeedActivity.SPEED_FORMAT.format(speed.currentSpeed) + " Mbps", speed.speedView.getText().toString());
    }

    @Test
    public void saysFailedForAMissingFileAndNotConnectedOffline() {
        HubSteps.HubPanel panel = new HubSteps.HubPanel();
        NetworkSpeedActivity speed = speedTest(panel, "speed/missing.bin");
        assertTrue(speed.statusView.getText().toString(), status(speed, "The test failed"));
        assertEquals("0.00 Mbps", speed.speedView.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) speed.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // The request count is taken before the offline click, so the final check proves that
        // click sent no request.
        int requests = panel.agents.size();
        speed.findViewById(oblenia.player.R.id.ll_btn_start).performClick();
        assertEquals("Internet not connected", speed.statusView.getText().toString());
        Drive.settle(300);
        assertEquals(requests, panel.agents.size());
    }
}
