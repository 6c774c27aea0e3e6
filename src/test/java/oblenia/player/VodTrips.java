package oblenia.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.MovieActivity;

/**
 * Walks of the movie, series, search, trailer, gallery and download jobs, from the home screen
 * that the sign-in opens to the screen of the job, as a user taps through them.
 */
public final class VodTrips {
    private VodTrips() {
    }

    /** Signs in to the panel and starts the home screen that the sign-in opens. */
    public static Activity home(Panel panel) {
        Intent intent = Drive.signIn(panel);
        assertNotNull("no home after the sign-in", intent);
        Activity home = Drive.open(intent);
        Drive.settle(300);
        return home;
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that from started last, which must be of the given type, started and laid out. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T next = start(type, intent);
        Drive.layout(next);
        return next;
    }

    /** Taps a view as a user does: the first view in it that listens to clicks. */
    public static boolean tap(View v) {
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tap(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    public static void tapRow(Activity a, int listId, int position) {
        Drive.layout(a);
        RecyclerView list = a.findViewById(listId);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Picks the option with this text in the showing selection dialog, then OK. */
    public static void choose(String option) {
        Dialog d = dialogs.DialogHelper.dialog;
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, 1920);
        View v = find(root, option);
        assertNotNull("no option " + option + " in " + Drive.dialog(), v);
        v.performClick();
        d.findViewById(R.id.tv_dialog_yes).performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first view of this type in a view tree. */
    public static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A home tile of a type that the sync does not load (movies, series): the first tap loads it
     * and stores its date, the next opens it.
     */
    public static <T extends Activity> T tile(Activity home, int tileId, String dateKey, Class<T> type) {
        home.findViewById(tileId).performClick();
        Drive.await(() -> !Drive.prefs().getString(dateKey, "").isEmpty(), 10000);
        Drive.settle(300);
        home.findViewById(tileId).performClick();
        return follow(home, type);
    }

    /** Home → Movies, its first category shown. */
    public static MovieActivity movies(Activity home) {
        MovieActivity movies = tile(home, R.id.select_movie, "date_movies", MovieActivity.class);
        Drive.pump(() -> !movies.movies.isEmpty(), 5000);
        Drive.layout(movies);
        return movies;
    }

    /** The movie list → the first movie's details, loaded. */
    public static DetailsMovieActivity details(MovieActivity movies) {
        tapRow(movies, R.id.rv, 0);
        DetailsMovieActivity details = follow(movies, DetailsMovieActivity.class);
        Drive.pump(() -> details.movieData != null, 5000);
        Drive.settle(300);
        Drive.layout(details);
        return details;
    }

    /** The panel's movie info, with a TMDB id. */
    public static String vodInfo(String id, String tmdbId) {
        return Panel.vodInfo(id).replace("\"tmdb_id\":\"\"", "\"tmdb_id\":\"" + tmdbId + "\"");
    }

    /** TMDB's API and image base on the panel, as their settings allow. */
    public static void tmdbOn(Panel panel) {
        Drive.prefs().edit().putString("tmdb_api_url", panel.url())
                .putString("tmdb_image_url", panel.url() + "t/p/original").apply();
    }

    /** The device on Wi-Fi. */
    public static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) Drive.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * A WAV file of silence (A-law, 8 kHz, mono): its length is known at once and no decoder
     * plays it, so the player's clock is Robolectric's.
     */
    public static byte[] wav(int seconds) {
        int n = 8000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 6).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1)
                .putShort((short) 8).put("data".getBytes()).putInt(n);
        return b.array();
    }

    /** Whether the panel was asked for this path. */
    public static boolean asked(Panel panel, String path) {
        synchronized (panel.seen) {
            for (String s : panel.seen) if (s.startsWith("GET " + path + " ")) return true;
        }
        return false;
    }
}
