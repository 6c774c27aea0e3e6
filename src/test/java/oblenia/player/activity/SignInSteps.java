package oblenia.player.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

/** Steps of the sign-in jobs' tests: the choice screen, its tiles, the screens they start. */
final class SignInSteps {
    private SignInSteps() {
    }

    /**
     * Each test is a new start of the app, but Robolectric keeps the app's static fields between
     * tests: the flags a screen leaves for the next one go back to their values at process start.
     */
    static void newProcess() {
        constants.AppConstants.liveReload = "0";
        constants.AppConstants.seriesReload = "0";
        constants.AppConstants.recreateRequired = false;
        constants.AppConstants.refreshDates = false;
    }

    /** The sign-in choice as DialogActivity opens it on a first run, laid out. */
    static SelectPlayerActivity choice() {
        Intent intent = new Intent(Drive.app(), SelectPlayerActivity.class).putExtra("from", "");
        SelectPlayerActivity choice = Robolectric.buildActivity(SelectPlayerActivity.class, intent).setup().get();
        Drive.layout(choice);
        return choice;
    }

    /** Taps the tile of the choice whose title is the string resource title; returns what it starts. */
    static Intent tap(SelectPlayerActivity choice, int title) {
        return tap(choice, choice.getString(title));
    }

    static Intent tap(SelectPlayerActivity choice, String text) {
        RecyclerView list = choice.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Drive.texts(row).contains(text)) {
                row.performClick();
                return shadowOf(choice).getNextStartedActivity();
            }
        }
        throw new AssertionError("no tile " + text + " in " + Drive.texts(list));
    }

    /** Starts the screen an intent names, as Android would. */
    static <T extends Activity> T start(Intent intent) {
        T activity = Drive.open(intent);
        Drive.layout(activity);
        return activity;
    }

    /**
     * Waits for the next screen an activity starts: background work runs, and the main looper's
     * clock moves on 100 ms a step, so the app's own delays pass.
     */
    static Intent awaitNext(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { break; }
        }
        return next;
    }

    /** Waits for a toast and gives its text ("" if none came). */
    static String awaitToast() {
        Drive.pump(() -> ShadowToast.getLatestToast() != null, 10000);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text == null ? "" : text;
    }

    /** Points the app backend (api_url) at the panel, which answers each request with answer(form). */
    static void backend(Panel panel, Function<Map<String, String>, String> answer) {
        Drive.prefs().edit().putString("api_url", panel.url() + "api").commit();
        panel.routes.put("/api", p -> Panel.json(answer.apply(p)));
    }

    /** The backend's NEMOSOFTS_APP answer handing out the panel's account. */
    static String account(Panel panel, String success) {
        return "{\"NEMOSOFTS_APP\":[{\"success\":\"" + success + "\",\"MSG\":\"ok\",\"url\":\"" + panel.url()
                + "\",\"username\":\"" + panel.user + "\",\"password\":\"" + panel.password + "\"}]}";
    }

    /** The texts of a list's bound rows, in adapter order, " | " between them. */
    static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null) b.append(b.length() > 0 ? " | " : "").append(Drive.texts(row.itemView));
        }
        return b.toString();
    }

    static String name(Intent intent) {
        return intent == null ? "nothing" : intent.getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
