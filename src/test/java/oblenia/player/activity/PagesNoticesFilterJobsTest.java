/*
 * Covers four side paths of the app: the terms page from the sign-in choice, the notifications
 * list built from posted notifications, live TV's category filter and the channel picker's sort
 * filter. SignInSteps.newProcess runs before each test, and each test's panel server is shut down
 * afterwards. Results from FilterCategoriesActivity are handed to live TV by hand with
 * receiveResult, because Robolectric passes no result between activities by itself.
 */
package oblenia.player.activity;

import static oblenia.player.activity.SignInSteps.awaitNext;
import static oblenia.player.activity.SignInSteps.choice;
import static oblenia.player.activity.SignInSteps.rows;
import static oblenia.player.activity.SignInSteps.start;
import static oblenia.player.activity.SignInSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.callbacks.ContentStore;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.ui.OneUIActivity;

// Web pages, notifications, the category filter and the order it gives.
@RunWith(RobolectricTestRunner.class)
public class PagesNoticesFilterJobsTest {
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
    public void termsOfTheChoiceLoadTheirPage() {
        SelectPlayerActivity choice = choice();
        choice.findViewById(R.id.tv_terms).performClick();
        Intent page = shadowOf(choice).getNextStartedActivity();
        WebActivity web = start(page);
        assertEquals(web.getString(R.string.terms_and_conditions), text(web, R.id.tv_page_title));
        // The web view loads exactly the URL the choice put in web_url, and JavaScript is on.
        assertEquals(page.getStringExtra("web_url"), shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(web.webView.getSettings().getJavaScriptEnabled());
    }

    /** A message as the push service posts it. */
    private static void push(int id, String title, String text) {
        NotificationManager manager = (NotificationManager) Drive.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 a notification needs a channel that exists, so the push channel is created
        // before each notify.
        manager.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        manager.notify(id, new Notification.Builder(Drive.app(), "push").setSmallIcon(R.drawable.ic_link)
                .setContentTitle(title).setContentText(text).build());
    }

    @Test
    public void notificationsAreListedAndOpened() {
        // One notification has HTML in its text; the other's text is a URL on the panel.
        push(1, "Tonight", "<b>Final</b> at nine");
        push(2, "New films", panel.url() + "news.html");
        OneUIActivity home = start(Drive.signIn(panel));
        home.findViewById(R.id.iv_notifications).performClick();
        NotificationsActivity list = start(shadowOf(home).getNextStartedActivity());
        RecyclerView rows = list.findViewById(R.id.rv);
        String shown = Drive.texts(rows);
        assertTrue(shown, shown.contains("Tonight") && shown.contains("New films"));
        // Only the row showing New films is clicked, wherever the list placed it.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (!Drive.texts(rows.findViewHolderForAdapterPosition(i).itemView).contains("New films")) continue;
            rows.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        // A notification whose text is a URL opens as a page loaded from that URL. Plain text, as
        // in the next test, is shown as data instead.
        NotificationsWebActivity page = start(shadowOf(list).getNextStartedActivity());
        assertEquals("New films", text(page, R.id.tv_page_title));
        assertEquals(panel.url() + "news.html", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void messageTextShowsAsAPageAndOngoingNotificationsAreLeftOut() {
        push(1, "Tonight", "<b>Final</b> at nine");
        NotificationManager manager = (NotificationManager) Drive.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // An ongoing notification, id 1002, is posted beside the ordinary one. The list has a
        // single row, so the ongoing one is left out.
        manager.notify(1002, new Notification.Builder(Drive.app(), "push").setSmallIcon(R.drawable.ic_link)
                .setContentTitle("Downloading").setOngoing(true).build());
        NotificationsActivity list = start(new Intent(Drive.app(), NotificationsActivity.class));
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        NotificationsWebActivity page = start(shadowOf(list).getNextStartedActivity());
        assertEquals("Tonight", text(page, R.id.tv_page_title));
        // The HTML text reaches the web view as data, tags included.
        assertEquals("<b>Final</b> at nine", shadowOf(page.webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void tickedCategoriesComeFirstInTheList() {
        // The three categories arrive in the order Kids, News, Sport with ids 10, 9 and 2, and
        // none has a parent_id.
        panel.actions.put("get_live_categories", p -> "[{\"category_id\":\"10\",\"category_name\":\"Kids\"},"
                + "{\"category_id\":\"9\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sport\"}]");
        OneUIActivity home = start(Drive.signIn(panel));
        // The auto renew tile fills the ContentStore. Live TV is opened only after it holds live
        // items.
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        Drive.pump(() -> new ContentStore(Drive.app()).getLiveSizeAll() > 0, 10000);
        home.findViewById(R.id.select_live).performClick();
        ActivityController<LiveTvActivity> live = Robolectric.buildActivity(LiveTvActivity.class, awaitNext(home)).setup();
        Drive.pump(() -> live.get().categoryRecyclerView.getAdapter() != null, 10000);
        Drive.layout(live.get());
        // Before any filter, the panel's categories end the list in the panel's order.
        assertTrue(rows(live.get().categoryRecyclerView), rows(live.get().categoryRecyclerView).endsWith("Kids | News | Sport"));

        live.get().findViewById(R.id.btn_cat_filter).performClick();
        Intent pick = shadowOf(live.get()).getNextStartedActivityForResult().intent;
        assertEquals("live", pick.getStringExtra("cat_type"));
        FilterCategoriesActivity filter = start(pick);
        RecyclerView boxes = filter.findViewById(R.id.rv);
        assertEquals("Kids | News | Sport", rows(boxes));
        // Row 2 is Sport. Ticking it moves it in front of the other panel categories, which gives
        // Sport | Kids | News once the result is handled.
        boxes.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The filter is finished before its result code and intent are read and handed to live TV.
        filter.finish();
        shadowOf(live.get()).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The wait repeats so the categories are read only after live TV has handled the result.
        Drive.pump(() -> live.get().categoryRecyclerView.getAdapter() != null, 10000);
        Drive.layout(live.get());
        assertTrue(rows(live.get().categoryRecyclerView), rows(live.get().categoryRecyclerView).endsWith("Sport | Kids | News"));
    }

    /** The option of the showing selection dialog whose text is option, checked, then OK. */
    private static void choose(String option) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView options = d.findViewById(R.id.rv_dialog);
        // The list is measured and laid out at 1000 by 1000 so its rows exist as children. Every
        // row whose whole text equals option is clicked before OK.
        options.measure(1000, 1000);
        options.layout(0, 0, 1000, 1000);
        for (int i = 0; i < options.getChildCount(); i++) {
            View row = options.getChildAt(i);
            if (Drive.texts(row).equals(option)) row.performClick();
        }
        d.findViewById(R.id.tv_dialog_yes).performClick();
    }

    @Test
    public void channelPickerListsACategoryAndItsFilterPutsTheNewestFirst() {
        OneUIActivity home = start(Drive.signIn(panel));
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        Drive.pump(() -> new ContentStore(Drive.app()).getLiveSizeAll() > 0, 10000);
        FilterActivity picker = start(new Intent(Drive.app(), FilterActivity.class));
        Drive.pump(() -> picker.adapter != null, 10000);
        Drive.layout(picker);
        // The picker lists the three built-in categories followed by the panel's News and Sport.
        assertEquals("Favourite | Recently Watched | Recently Added | News | Sport", rows(picker.categoryRecycler));
        assertEquals("News One | News Two", rows(picker.recyclerView));

        picker.findViewById(R.id.btn_filter).performClick();
        // The selection dialog appears later, so the test waits up to 2 s for it.
        Drive.pump(() -> ShadowDialog.getLatestDialog() != null, 2000);
        choose(picker.getString(R.string.recently_add));
        // After the recently added choice the list holds three channels, Sport Max included, not
        // only the two in News.
        Drive.pump(() -> picker.itemList.size() == 3, 10000);
        Drive.layout(picker);
        // filterType holds 3 after the recently added choice.
        assertEquals(3, picker.filterType);
        // Sport Max comes first, then News Two and then News One, the newest first.
        assertEquals("Sport Max | News Two | News One", rows(picker.recyclerView));
    }
}
