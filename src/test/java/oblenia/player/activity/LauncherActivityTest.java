/*
 * Drives the app's start-up in Robolectric against a local panel. Each test either builds the
 * launcher or passes a JSON fragment of configuration to the start helper. It then checks the
 * "from" extra of the DialogActivity intent that results and follows the screens that intent leads
 * to. JUnit makes a new instance for each test method, so every test gets its own panel, whose
 * seen log and URL the tests read. An empty "from" goes on to the sign-in choice, while
 * "maintenance", "upgrade" and "developer" each show their own blocking message.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.ui.GlossyActivity;
import oblenia.player.utils.helper.DatabaseHelper;

// The program's start, from the launcher through the start-up screen, as the app's
// configuration (the backend's app_details answer) and the device decide.
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private final Panel panel = new Panel();

    /** Starts the program with the backend answering config; returns DialogActivity's intent. */
    private Intent start(String config) {
        // Every start in these tests must land on DialogActivity. The assertion fails at once
        // otherwise, so dialogOf can safely build that activity from the returned intent.
        Intent next = Drive.start(panel, config);
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private String dialogOf(Intent start) {
        // Setting up DialogActivity with the start intent runs its creation. Callers then search
        // the string Drive.dialog() returns for the expected message resource.
        Robolectric.buildActivity(DialogActivity.class, start).setup();
        return Drive.dialog();
    }

    @Test
    public void anUnreachableBackendStillLeadsToTheSignInChoice() throws Exception {
        // api_url is pointed at the panel and then its server is shut down. The launcher's request
        // therefore fails, so this test covers a start with no configuration at all.
        Drive.prefs().edit().putString("api_url", panel.url() + "api").commit();
        panel.server.shutdown();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        Intent[] start = new Intent[1];
        // The launcher starts its next activity later rather than during setup, so the test polls
        // for up to 5000 ms. The one-element array lets the lambda keep the intent it finds.
        Drive.pump(() -> (start[0] = shadowOf(launcher).getNextStartedActivity()) != null, 5000);
        assertEquals("", start[0].getStringExtra("from"));

        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, start[0]).setup().get();
        // Advancing the main looper by 2100 ms lets DialogActivity's timed work run. Only then is
        // SelectPlayerActivity found as the next started activity.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        Intent select = shadowOf(dialog).getNextStartedActivity();
        assertEquals(SelectPlayerActivity.class.getName(), select.getComponent().getClassName());

        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class, select).setup().get();
        RecyclerView list = choice.findViewById(R.id.rv_list);
        // The RecyclerView binds no rows until it is measured and laid out. Without this,
        // findViewHolderForAdapterPosition(0) would return null.
        list.measure(2000, 2000);
        list.layout(0, 0, 2000, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(choice).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theConfigurationAndTheDeviceChooseTheBlockingDialog() {
        // The argument is a fragment of the app_details answer without its braces. Maintenance
        // wins here over version 7.0.0, which on its own gives upgrade in the next case.
        Intent maintenance = start("\"is_maintenance\":true,\"app_version\":\"7.0.0\"");
        assertTrue(panel.seen.toString(), panel.seen.toString().contains("action=app_details"));
        assertEquals("maintenance", maintenance.getStringExtra("from"));
        assertTrue(dialogOf(maintenance).contains(Drive.app().getString(R.string.we_are_performing_scheduled)));

        Intent upgrade = start("\"is_maintenance\":false,\"app_version\":\"7.0.0\"");
        assertEquals("upgrade", upgrade.getStringExtra("from"));
        assertTrue(dialogOf(upgrade).contains(Drive.app().getString(R.string.its_time_to_upgrade)));

        // Version 6.4.0 with no maintenance key leads to no blocking message.
        assertEquals("", start("\"app_version\":\"6.4.0\"").getStringExtra("from"));

        // With developer settings on, "developer" is chosen even though is_maintenance is true, so
        // the device check comes before the configuration's flags.
        Settings.Global.putInt(Drive.app().getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        Intent developer = start("\"is_maintenance\":true");
        assertEquals("developer", developer.getStringExtra("from"));
        assertTrue(dialogOf(developer).contains(Drive.app().getString(R.string.turn_off_developer_mode)));
    }

    @Test
    public void theConfigurationReachesTheChoiceTheSignInAndTheHome() {
        // This answer sets theme 7, turns on the XUI DNS list with one entry whose base is the
        // panel, and adds one internal page. The choice screen, the sign-in form and the stored
        // values read these later.
        Intent start = start("\"is_theme\":7,\"is_xui_dns\":true,"
                + "\"tbl_dns_xui\":[{\"dns_title\":\"Main DNS\",\"dns_base\":\"" + panel.url() + "\"}],"
                + "\"select_page\":[{\"select_page_id\":\"1\",\"title\":\"Our Channel\",\"redirect_type\":\"internal\",\"page_data\":\"" + panel.url() + "page\"}]");
        assertEquals("", start.getStringExtra("from"));

        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class,
                new Intent(Drive.app(), SelectPlayerActivity.class).putExtra("from", "")).setup().get();
        Drive.layout(choice);
        assertTrue(Drive.screen(choice).contains("Our Channel"));

        SignInActivity form = Robolectric.buildActivity(SignInActivity.class,
                new Intent(Drive.app(), SignInActivity.class).putExtra("from", "xtream")).setup().get();
        Drive.layout(form);
        assertTrue(Drive.screen(form).contains("Main DNS"));

        // Signing in under this configuration opens GlossyActivity as the home screen.
        assertEquals(GlossyActivity.class.getName(), Drive.signIn(panel).getComponent().getClassName());

        // A malformed answer changes nothing that is stored.
        assertEquals("", start("\"is_theme\":\"seven\",\"select_page\":[]").getStringExtra("from"));
        // The second answer sends theme as a string, yet the stored theme stays 7.
        assertEquals(7, Drive.prefs().getInt("is_theme", 0));
        // The select_page table still holds the single row from the first answer, even though the
        // second answer sent an empty list.
        assertEquals(1, new DatabaseHelper(Drive.app()).db.query("select_page", null, null, null, null, null, null).getCount());
    }
}
