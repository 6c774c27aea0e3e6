package oblenia.player.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

/** Runs of the home screens: opening the screen an intent names, dialogs, the playlist sign-in. */
public final class HomeRuns {
    private HomeRuns() {
    }

    /** Starts the screen that intent names, with its extras, and lets its 600 ms start-up step run. */
    public static <T extends Activity> T open(Intent intent) {
        T activity = Drive.open(intent);
        Drive.settle(700);
        return activity;
    }

    /** The class name of the screen that a started next, or "" when it started none. */
    public static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? "" : i.getComponent().getClassName();
    }

    /** Taps the shown text of a view tree that reads text (or its row that listens); false when none does. */
    public static boolean tap(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Lays out the dialog shown last, so its lists bind their rows, and taps its text. */
    public static boolean tapInDialog(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return tap(root, text);
    }

    /** Taps the yes button of the dialog shown last. */
    public static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_dialog_yes).performClick();
        Drive.settle(100);
    }

    /** Taps the tile at position of the sign-in choice and returns the screen it opened. */
    public static Activity choose(int position) {
        Intent choice = new Intent(Drive.app(), SelectPlayerActivity.class).putExtra("from", "");
        Activity select = Robolectric.buildActivity(SelectPlayerActivity.class, choice).setup().get();
        Drive.layout(select);
        ((RecyclerView) select.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        return open(shadowOf(select).getNextStartedActivity());
    }

    /**
     * Adds an M3U playlist (a channel and a movie, served by the panel) by its URL, as a user does
     * from the sign-in choice, under the name Home; returns the intent of the home that opens.
     */
    public static Intent playlistSignIn(Panel panel) {
        return playlistSignIn(panel, "");
    }

    /** The same, with more M3U entries after the movie. */
    public static Intent playlistSignIn(Panel panel, String more) {
        panel.routes.put("list.m3u", p -> new okhttp3.mockwebserver.MockResponse().setBody("#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"\" group-title=\"News\",News One\n" + panel.url() + "live/1.ts\n"
                + "#EXTINF:-1 tvg-logo=\"\" group-title=\"Films\",Harbour Lights\n" + panel.url() + "movie/201.mp4\n" + more));
        AddPlaylistActivity form = (AddPlaylistActivity) choose(2);
        form.findViewById(R.id.rd_2).performClick();
        form.nameInput.setText("Home");
        form.urlInput.setText(panel.url() + "list.m3u");
        form.findViewById(R.id.ll_btn_add).performClick();
        Intent[] home = new Intent[1];
        Drive.pump(() -> (home[0] = shadowOf(form).getNextStartedActivity()) != null, 10000);
        return home[0];
    }
}
