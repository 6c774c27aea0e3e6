/*
 * Tests the sign-ins that build a catalogue without an Xtream form: an M3U playlist from a URL or
 * a picked file, a single stream URL, and a saved user signed in again from the users list. It
 * also resyncs the catalogue of a signed-in account. Stored content is read back through
 * ContentStore and saved accounts through DatabaseHelper. Panel routes serve playlist files by
 * path, while panel.actions replace the answer to one panel action so a later sync sees a grown or
 * broken catalogue.
 */
package oblenia.player.activity;

import static oblenia.player.activity.SignInSteps.awaitNext;
import static oblenia.player.activity.SignInSteps.choice;
import static oblenia.player.activity.SignInSteps.name;
import static oblenia.player.activity.SignInSteps.start;
import static oblenia.player.activity.SignInSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.ArrayList;

import app.callbacks.ContentStore;
import model.ChannelItem;
import model.PlaylistEntry;
import models.CatchUpCategory;
import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.ui.OneUIActivity;
import oblenia.player.utils.helper.DatabaseHelper;
import okhttp3.mockwebserver.MockResponse;

// M3U playlist, single stream URL, saved users, content sync.
@RunWith(RobolectricTestRunner.class)
public class SignInListsJobsTest {
    /**
     * Three entries: News One and News Two in group News and Harbour Lights in Films;
     * savedPlaylistUserLoadsItsPlaylistAgain expects these three back after a reload.
     */
    static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-logo=\"\" group-title=\"News\",News One\nhttp://h/live/1.m3u8\n"
            + "#EXTINF:-1 group-title=\"Films\",Harbour Lights\nhttp://h/movie/2.mp4\n#EXTINF:-1 group-title=\"News\",News Two\nhttp://h/live/3.ts\n";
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
     * Group names in the store's order, for comparing with a string such as [News, News].
     */
    private static ArrayList<String> names(ArrayList<CatchUpCategory> groups) {
        ArrayList<String> names = new ArrayList<>();
        for (CatchUpCategory g : groups) names.add(g.name);
        return names;
    }

    /**
     * JSON for one live stream whose num and stream_id are both id, in category 1, e.g.
     * channel(104, "Sport Two") for the grown catalogue.
     */
    private static String channel(int id, String name) {
        return "{\"num\":" + id + ",\"name\":\"" + name + "\",\"stream_type\":\"live\",\"stream_id\":" + id
                + ",\"stream_icon\":\"\",\"category_id\":\"1\",\"is_adult\":0,\"tv_archive\":0}";
    }

    // Adds the panel's M3U list by its URL under the name Family, from the sign-in choice.
    private AddPlaylistActivity addPlaylist() {
        // The panel serves M3U at /list.m3u; rd_2 is clicked before the URL is typed, whereas the
        // file test leaves it unclicked and browses for a file.
        panel.routes.put("/list.m3u", p -> new MockResponse().setBody(M3U));
        AddPlaylistActivity add = start(tap(choice(), R.string.m3u_playlist));
        add.findViewById(R.id.rd_2).performClick();
        add.nameInput.setText("Family");
        add.urlInput.setText(panel.url() + "list.m3u");
        add.findViewById(R.id.ll_btn_add).performClick();
        return add;
    }

    @Test
    public void playlistFromAUrlOpensThePlaylistHomeWithItsGroups() {
        AddPlaylistActivity add = addPlaylist();
        Intent home = awaitNext(add);
        assertEquals(PlaylistActivity.class.getName(), name(home));
        assertEquals("playlist", Drive.prefs().getString("login_type", ""));
        ContentStore store = new ContentStore(Drive.app());
        // Groups read with 4 are expected to repeat News once per News entry and those read with 5
        // to hold Films, so the list is not deduplicated.
        assertEquals("[News, News]", names(store.getGroups(4)).toString());
        assertEquals("[Films]", names(store.getGroups(5)).toString());
        ArrayList<PlaylistEntry> users = new DatabaseHelper(add).getUsers();
        // The account is saved as a playlist user whose url is the M3U address; starting home
        // checks that PlaylistActivity opens on the stored data.
        assertEquals("playlist", users.get(0).type);
        assertEquals(panel.url() + "list.m3u", users.get(0).url);
        start(home);
    }

    @Test
    public void singleUrlIsListedAndPlayed() {
        AddSingleURLActivity add = start(tap(choice(), R.string.play_single_stream));
        add.nameInput.setText("Cam");
        add.urlInput.setText(panel.url() + "cam.m3u8");
        add.findViewById(R.id.ll_btn_add).performClick();
        SingleStreamActivity list = start(awaitNext(add));
        // The saved stream appears once the list's adapter is set; tapping the first row hands
        // ExoPlayerActivity the stream URL with player_type single.
        Drive.pump(() -> list.streamList.getAdapter() != null, 10000);
        Drive.layout(list);
        assertTrue(Drive.texts(list.streamList).contains("Cam"));
        list.streamList.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = SignInSteps.awaitNext(list);
        assertEquals(ExoPlayerActivity.class.getName(), name(play));
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals(panel.url() + "cam.m3u8", play.getStringExtra("video_url"));
        assertEquals("single_stream", Drive.prefs().getString("login_type", ""));
        // Building the player for real must make it request the URL from the panel within 10 s and
        // load it as the current media item.
        ExoPlayerActivity player = Robolectric.buildActivity(ExoPlayerActivity.class, play).setup().get();
        assertTrue(Drive.pump(() -> panel.seen.toString().contains("GET /cam.m3u8"), 10000));
        assertNotNull(player.player);
        assertEquals(Uri.parse(panel.url() + "cam.m3u8"), player.player.getCurrentMediaItem().localConfiguration.uri);
    }

    @Test
    public void savedUserSignsInAgainFromTheUsersList() {
        Drive.signIn(panel);
        // Clearing the log leaves only the requests of the sign-in from the users list, which must
        // carry username=alice; the users table still holds one row afterwards, so signing in
        // again adds none.
        panel.seen.clear();
        UsersListActivity users = start(tap(choice(), R.string.list_users));
        RecyclerView list = users.usersList;
        Drive.pump(() -> list.getAdapter() != null, 10000);
        Drive.layout(users);
        assertTrue(Drive.texts(list).contains("Home"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(DataSyncActivity.class.getName(), name(awaitNext(users)));
        assertTrue(panel.seen.toString().contains("username=alice"));
        assertEquals(1, new DatabaseHelper(users).getUsers().size());
    }

    @Test
    public void syncStoresTheGrownCatalogue() {
        OneUIActivity home = start(Drive.signIn(panel));
        // ll_tv_auto_renew starts the first sync; the catalogue then holds the panel's three live
        // streams.
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        Drive.pump(() -> new ContentStore(Drive.app()).getLiveSizeAll() > 0, 10000);
        ContentStore store = new ContentStore(Drive.app());
        assertEquals(3, store.getLiveSizeAll());

        // From here get_live_streams returns four channels; LauncherActivity goes through
        // DialogActivity to DataSyncActivity and on to OneUIActivity, and the store made before
        // this resync is expected to report 4 and the new JSON.
        panel.actions.put("get_live_streams", p -> "[" + channel(101, "News One") + "," + channel(102, "News Two") + ","
                + channel(103, "Sport Max") + "," + channel(104, "Sport Two") + "]");
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        DialogActivity dialog = start(awaitNext(launcher));
        Intent sync = awaitNext(dialog);
        assertEquals(DataSyncActivity.class.getName(), name(sync));
        Intent again = awaitNext(start(sync));
        assertEquals(OneUIActivity.class.getName(), name(again));
        assertEquals(4, store.getLiveSizeAll());
        assertTrue(store.getString2("json_live", "").contains("Sport Two"));
        start(again);
    }

    @Test
    public void playlistFromAPickedFileIsReadWithItsLogosAndGroups() throws Exception {
        File file = new File(Drive.app().getCacheDir(), "family.m3u");
        // The first entry has commas in both its tvg-name and its title and takes its group from
        // an EXTGRP line; the second has no attributes and a blank line before its URL.
        Files.write(file.toPath(), ("#EXTM3U\n#EXTINF:-1 tvg-logo=\"http://h/a.png\" tvg-name=\"A, B\",Radio, One\n#EXTGRP:Music\n"
                + "http://h/radio/1.m3u8\n#EXTINF:-1,No Group\n\nhttp://h/live/2.ts\n").getBytes(StandardCharsets.UTF_8));
        shadowOf((android.app.Application) Drive.app()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        AddPlaylistActivity add = start(tap(choice(), R.string.m3u_playlist));
        add.nameInput.setText("Family");
        // Adding with a name but no picked file gives the invalid-file toast.
        add.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(add.getString(R.string.err_file_invalid), SignInSteps.awaitToast());
        add.btnBrowse.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The picker start is also taken off the plain started-activity queue, so awaitNext below
        // returns the screen opened after the add, not the picker.
        shadowOf(add).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Returns the file's Uri as the picker's result; the form then shows the file name in
        // tvBrowse.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals("family.m3u", add.tvBrowse.getText().toString());
        add.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(PlaylistActivity.class.getName(), name(awaitNext(add)));
        // Expected: two items, the first named One, the text after the last comma of its EXTINF
        // line, with the tvg-logo as icon and Music as category; the second has an empty category
        // and its URL as streamId. A picked file saves no user row.
        ArrayList<ChannelItem> items = new ContentStore(Drive.app()).getStreamPlaylists();
        assertEquals(2, items.size());
        assertEquals("One", items.get(0).name);
        assertEquals("http://h/a.png", items.get(0).iconUrl);
        assertEquals("Music", items.get(0).categoryId);
        assertEquals("", items.get(1).categoryId);
        assertEquals("http://h/live/2.ts", items.get(1).streamId);
        assertTrue(new DatabaseHelper(add).getUsers().isEmpty());
    }

    @Test
    public void playlistThatCannotBeLoadedLeavesTheFormReady() {
        // Only /empty.m3u is routed, holding just the header; gone.m3u is not, and the test
        // expects the panel's HTTP 404 text as the toast.
        panel.routes.put("/empty.m3u", p -> new MockResponse().setBody("#EXTM3U\n"));
        AddPlaylistActivity add = start(tap(choice(), R.string.m3u_playlist));
        add.findViewById(R.id.rd_2).performClick();
        add.nameInput.setText("Family");
        add.urlInput.setText(panel.url() + "gone.m3u");
        add.findViewById(R.id.ll_btn_add).performClick();
        assertEquals("HTTP 404", SignInSteps.awaitToast());
        add.urlInput.setText(panel.url() + "empty.m3u");
        add.findViewById(R.id.ll_btn_add).performClick();
        assertEquals(add.getString(R.string.err_no_data_found), SignInSteps.awaitToast());
        // After both failures the add icon is back, the progress bar hidden and login_type still
        // unset, as the none default shows.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_add).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.pb_add).getVisibility());
        assertEquals("none", Drive.prefs().getString("login_type", "none"));
    }

    @Test
    public void savedPlaylistUserLoadsItsPlaylistAgain() {
        AddPlaylistActivity add = addPlaylist();
        awaitNext(add);
        // Clearing json_playlist means the entries counted below must come from reloading the
        // saved user's URL.
        new ContentStore(Drive.app()).setString("json_playlist", null);
        UsersListActivity users = start(tap(choice(), R.string.list_users));
        Drive.pump(() -> users.usersList.getAdapter() != null, 10000);
        Drive.layout(users);
        users.usersList.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(PlaylistActivity.class.getName(), name(awaitNext(users)));
        // The check adds both lists' counts, so the three M3U entries may sit in either list.
        assertEquals(3, new ContentStore(Drive.app()).getStreamPlaylists().size() + new ContentStore(Drive.app()).getPlaylists().size());
        assertEquals("Family", Drive.prefs().getString("user_name", ""));
    }

    @Test
    public void syncThatCannotReachThePanelKeepsTheCatalogue() {
        OneUIActivity home = start(Drive.signIn(panel));
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        Drive.pump(() -> new ContentStore(Drive.app()).getLiveSizeAll() > 0, 10000);
        // A non-JSON answer for live streams makes the resync fail; it must still end at
        // OneUIActivity and leave the three stored channels and their JSON in place.
        panel.actions.put("get_live_streams", p -> "not json");
        DataSyncActivity sync = start(new Intent(Drive.app(), DataSyncActivity.class));
        assertEquals(OneUIActivity.class.getName(), name(awaitNext(sync)));
        assertEquals(3, new ContentStore(Drive.app()).getLiveSizeAll());
        assertTrue(new ContentStore(Drive.app()).getString2("json_live", "").contains("Sport Max"));
    }
}
