package oblenia.player.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.list.MovieCardHolder2;
import app.list.RadioHolder;
import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/** Steps of the settings and account tests: the home after a sign-in, the settings hub and its screens. */
final class HubSteps {
    private HubSteps() {
    }

    /**
     * The local panel, which also answers requests whose request line holds one of the keys of
     * files (jspeedtest's absolute-form "GET http://host:port/path"), and keeps each request line
     * with its User-Agent.
     */
    static final class HubPanel extends Panel {
        final Map<String, MockResponse> files = new ConcurrentHashMap<>();
        final List<String> agents = new CopyOnWriteArrayList<>();

        @Override
        public MockResponse dispatch(RecordedRequest r) {
            agents.add(r.getRequestLine() + " " + r.getHeader("User-Agent"));
            for (Map.Entry<String, MockResponse> e : files.entrySet())
                if (r.getRequestLine().contains(e.getKey())) return e.getValue();
            return super.dispatch(r);
        }
    }

    /**
     * Signs in to the panel and starts the home screen that the sign-in opens; the home's own
     * start-up dialog (600 ms) shows before the test goes on.
     */
    static Activity home(Panel panel) {
        Activity home = Drive.open(Drive.signIn(panel));
        Drive.settle(700);
        return home;
    }

    /** The settings hub, from the home's settings icon. */
    static SettingActivity hub(Activity home) {
        home.findViewById(R.id.iv_settings).performClick();
        SettingActivity hub = Robolectric.buildActivity(SettingActivity.class, Drive.next(home)).setup().get();
        Drive.layout(hub);
        return hub;
    }

    /** Taps the hub's row of that title. */
    static void tap(SettingActivity hub, String title) {
        RecyclerView rows = hub.findViewById(R.id.rv);
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && Drive.texts(row.itemView).equals(title)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError("no row " + title + " in " + Drive.screen(hub));
    }

    /** Taps the hub's row of that title and starts the screen it opens. */
    static <T extends Activity> T open(SettingActivity hub, String title, Class<T> screen) {
        tap(hub, title);
        T started = Robolectric.buildActivity(screen, Drive.next(hub)).setup().get();
        Drive.layout(started);
        return started;
    }

    /** Picks the option of that label in the selection dialog now showing, and confirms it. */
    static void choose(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView options = dialog.findViewById(R.id.rv_dialog);
        options.measure(1000, 3000);
        options.layout(0, 0, 1000, 3000);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            RadioHolder option = (RadioHolder) options.findViewHolderForAdapterPosition(i);
            if (option.radio.getText().toString().equals(label)) {
                option.radio.performClick();
                dialog.findViewById(R.id.tv_dialog_yes).performClick();
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Taps Save and lets the screen's 500 ms delay pass. */
    static void save(Activity screen) {
        screen.findViewById(R.id.ll_btn_save).performClick();
        Drive.settle(600);
    }

    /** Live TV from the home's tile (loading live TV first when the home has none yet). */
    static LiveTvActivity liveTv(Activity home) {
        home.findViewById(R.id.select_live).performClick();
        Intent intent = Drive.next(home);
        if (intent == null) {
            Drive.pump(() -> !Drive.prefs().getString("date_tv", "").isEmpty(), 10000);
            home.findViewById(R.id.select_live).performClick();
            intent = Drive.next(home);
        }
        LiveTvActivity live = Robolectric.buildActivity(LiveTvActivity.class, intent).setup().get();
        Drive.pump(() -> live.items != null && !live.items.isEmpty(), 10000);
        Drive.layout(live);
        return live;
    }

    /** The live player of the first channel of Live TV. */
    static ExoPlayerLiveActivity firstChannel(LiveTvActivity live) {
        ((MovieCardHolder2) live.recyclerView.findViewHolderForAdapterPosition(0)).card.performClick();
        Intent[] player = new Intent[1];
        Drive.pump(() -> (player[0] = Drive.next(live)) != null, 5000);
        return Robolectric.buildActivity(ExoPlayerLiveActivity.class, player[0]).setup().get();
    }

    /** Movies from the home's tile (loading the movies first, as the home asks). */
    static MovieActivity movies(Activity home) {
        home.findViewById(R.id.select_movie).performClick();
        Drive.pump(() -> !Drive.prefs().getString("date_movies", "").isEmpty(), 10000);
        home.findViewById(R.id.select_movie).performClick();
        MovieActivity movies = Robolectric.buildActivity(MovieActivity.class, Drive.next(home)).setup().get();
        Drive.pump(() -> movies.movies != null && !movies.movies.isEmpty(), 10000);
        Drive.layout(movies);
        return movies;
    }
}
