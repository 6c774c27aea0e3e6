/*
 * Checks that a choice saved on a settings screen in the hub is read by the screen that uses it:
 * the live player, multi-screen, the sync step, reopened settings screens, Clear Data and the
 * movie cards. Each test signs in to a stub panel, opens settings screens from the hub by their
 * labels, changes a control and saves, then opens the reading screen and checks what it does. The
 * panel records requests and user agents, which the tests inspect afterwards.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import oblenia.player.Drive;
import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

// The settings hub, reached from the home after a sign-in; each settings screen stores its
// choice and the screen that reads it sees it.
@RunWith(RobolectricTestRunner.class)
public class SettingsHubReadersTest {

    @Test
    public void streamFormatTimeFormatAgentAndClearDataReachTheLivePlayer() {
        HubSteps.HubPanel panel = new HubSteps.HubPanel();
        Activity home = HubSteps.home(panel);
        SettingActivity hub = HubSteps.hub(home);

        SettingFormatActivity format = HubSteps.open(hub, "Stream Format", SettingFormatActivity.class);
        // The second stream format option makes the live URL end in .ts, as checked below.
        format.findViewById(R.id.rd_2).performClick();
        HubSteps.save(format);
        assertEquals("Save Data", ShadowToast.getTextOfLatestToast());
        SettingTimeFormatActivity time = HubSteps.open(hub, "Time Format", SettingTimeFormatActivity.class);
        // The first time format option gives a twelve-hour clock with AM or PM, as the clock check
        // below expects.
        time.findViewById(R.id.rd_1).performClick();
        HubSteps.save(time);
        SettingGeneralActivity general = HubSteps.open(hub, "General Setting", SettingGeneralActivity.class);
        ((EditText) general.findViewById(R.id.et_agent)).setText("HubTester/1");
        HubSteps.save(general);

        // Playing the first channel also records it as a recent live channel, which the Clear Data
        // step relies on.
        ExoPlayerLiveActivity player = HubSteps.firstChannel(HubSteps.liveTv(home));
        assertEquals(panel.url() + "live/alice/secret/101.ts",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(player.clockView.getText().toString(), player.clockView.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        // The player's requests reach the panel asynchronously, so the agent check is pumped; a
        // recorded entry for the stream must end with the custom agent.
        assertTrue(panel.agents.toString(), Drive.pump(() -> panel.agents.stream()
                .anyMatch(a -> a.contains("/live/alice/secret/101.ts") && a.endsWith(" HubTester/1")), 5000));

        // The channel just played is a recent channel until Clear Channels empties the list.
        DatabaseHelper db = new DatabaseHelper(hub);
        assertEquals(1, db.getItems("recent_live").size());
        SettingClearDataActivity clear = HubSteps.open(hub, "Clear Data", SettingClearDataActivity.class);
        RecyclerView rows = clear.findViewById(R.id.rv);
        // Row 1 of Clear Data is Clear Channels; row 0 is Clear Cache, which the third test uses.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Gives the clearing and its toast time to run before the assertions.
        Drive.settle(600);
        assertEquals("Clear Channels", ShadowToast.getTextOfLatestToast());
        assertEquals(0, db.getItems("recent_live").size());
        db.close();
    }

    @Test
    public void multiScreenCountAndAutomationReachTheScreensThatReadThem() {
        HubSteps.HubPanel panel = new HubSteps.HubPanel();
        Activity home = HubSteps.home(panel);
        SettingActivity hub = HubSteps.hub(home);

        SettingMultiScreenActivity screens = HubSteps.open(hub, "Multiple Screen Setting", SettingMultiScreenActivity.class);
        screens.findViewById(R.id.btn_select).performClick();
        // Picks 2 from the choices the select button opens; the toast confirms the change before
        // it is saved.
        HubSteps.choose("2");
        Drive.settle(600);
        assertEquals("Changed screen", ShadowToast.getTextOfLatestToast());
        HubSteps.save(screens);
        SettingAutomationActivity automation = HubSteps.open(hub, "Automation", SettingAutomationActivity.class);
        ((CheckBox) automation.findViewById(R.id.cbox_auto_update_live)).setChecked(false);
        HubSteps.save(automation);

        // Live TV is loaded once from the home; multi-screen then shows the two players chosen.
        HubSteps.liveTv(home);
        home.findViewById(R.id.select_multiple_screen).performClick();
        MultipleScreenActivity multi = Robolectric.buildActivity(MultipleScreenActivity.class, Drive.next(home)).setup().get();
        // With two screens chosen, the second frame shows and the third row stays hidden.
        assertEquals(View.VISIBLE, multi.frameTwo.getVisibility());
        assertEquals(View.GONE, multi.findViewById(R.id.ll_screen_row_three).getVisibility());

        // The next start syncs the loaded content, less live TV, whose automatic update is off.
        int before = panel.seen.size();
        Activity sync = Robolectric.buildActivity(DataSyncActivity.class, new Intent(home, DataSyncActivity.class)).setup().get();
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent the sync starts, which marks the
        // end of the sync.
        assertTrue(Drive.pump(() -> (next[0] = Drive.next(sync)) != null, 10000));
        // No get_live_streams request may appear among the sync's requests, because automatic live
        // update was turned off.
        assertFalse(panel.seen.subList(before, panel.seen.size()).toString(),
                panel.seen.subList(before, panel.seen.size()).toString().contains("get_live_streams"));
    }

    @Test
    public void uiPlayerDownloadAndCacheChoicesAreReadByTheNextScreenOpened() throws Exception {
        Activity home = HubSteps.home(new HubSteps.HubPanel());
        SettingActivity hub = HubSteps.hub(home);

        SettingUIActivity ui = HubSteps.open(hub, "UI Setting", SettingUIActivity.class);
        ((CheckBox) ui.findViewById(R.id.cbox_card_title)).setChecked(false);
        HubSteps.save(ui);
        SettingPlayerActivity player = HubSteps.open(hub, "Player Setting", SettingPlayerActivity.class);
        player.findViewById(R.id.rd_2).performClick();
        HubSteps.save(player);
        SettingDownloadActivity download = HubSteps.open(hub, "Download Setting", SettingDownloadActivity.class);
        ((CheckBox) download.findViewById(R.id.switch_mobile)).setChecked(true);
        HubSteps.save(download);

        player = HubSteps.open(hub, "Player Setting", SettingPlayerActivity.class);
        // Reopening Player Setting must show the saved option checked.
        assertEquals(R.id.rd_2, ((RadioGroup) player.findViewById(R.id.rg)).getCheckedRadioButtonId());
        download = HubSteps.open(hub, "Download Setting", SettingDownloadActivity.class);
        assertEquals("Downloads use any network", download.summaryText.getText().toString());
        // Clear Cache empties the cache folder and then says there is nothing left to clear.
        File cached = new File(hub.getCacheDir(), "picasso-cache/poster");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2048]);
        SettingClearDataActivity clear = HubSteps.open(hub, "Clear Data", SettingClearDataActivity.class);
        RecyclerView rows = clear.findViewById(R.id.rv);
        assertTrue(Drive.texts(rows.findViewHolderForAdapterPosition(0).itemView).matches("Clear Cache [1-9][0-9.,]* KB"));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clearing runs asynchronously; the file must be gone and the row must read 0 MB.
        assertTrue(Drive.pump(() -> !cached.exists() && Drive.texts(rows.findViewHolderForAdapterPosition(0).itemView).equals("Clear Cache 0 MB"), 5000));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A second tap with nothing left to clear gives the Already cleared toast.
        assertEquals("Already cleared", ShadowToast.getTextOfLatestToast());
        // The movie cards show no titles.
        MovieActivity movies = HubSteps.movies(home);
        // The first movie is still loaded as data, but with card titles off its name must not
        // appear in the screen text.
        assertEquals("Harbour Lights", movies.movies.get(0).name);
        assertFalse(Drive.screen(movies), Drive.screen(movies).contains("Harbour Lights"));
    }
}
