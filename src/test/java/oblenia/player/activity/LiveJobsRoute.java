package oblenia.player.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.shadows.ShadowDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;

/**
 * The way a user goes from the sign-in to the live, guide, catch-up, radio, multi-screen and VPN
 * screens: the home screen the sign-in opens, taps on its tiles, rows of lists, and the panel rows
 * these tests add to the local panel's catalogue.
 */
final class LiveJobsRoute {
    private LiveJobsRoute() {
    }

    /** Signs in to the panel and opens the home screen the sign-in leads to. */
    static Activity home(Panel panel) {
        return Drive.open(Drive.signIn(panel));
    }

    /** The home screen once its live tile has loaded the channels (a first tap loads them). */
    static Activity homeWithLive(Panel panel) {
        Activity home = home(panel);
        home.findViewById(R.id.select_live).performClick();
        Drive.pump(() -> !Drive.prefs().getString("date_tv", "").isEmpty(), 10000);
        return home;
    }

    /** Taps a view; returns the activity the tap starts, or null. */
    static Intent tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Drive.settle(100);
        return Drive.next(a);
    }

    /** Taps the row at pos of a list (the row, or its first view that takes taps). */
    static Intent tapRow(Activity a, int listId, int pos) {
        Drive.layout(a);
        RecyclerView list = a.findViewById(listId);
        clickable(list.findViewHolderForAdapterPosition(pos).itemView).performClick();
        Drive.settle(100);
        return Drive.next(a);
    }

    /** Taps the first row of a list that shows text. */
    static Intent tapRowWith(Activity a, int listId, String text) {
        Drive.layout(a);
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && Drive.texts(row.itemView).contains(text)) return tapRow(a, listId, i);
        }
        throw new AssertionError("no row " + text + " in " + Drive.texts(list));
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View c = clickable(g.getChildAt(i));
                if (c != null) return c;
            }
        }
        return null;
    }

    /** The texts a list shows. */
    static String rows(Activity a, int listId) {
        Drive.layout(a);
        return Drive.texts(a.findViewById(listId));
    }

    /** The dialog last shown and still showing that shows the view id (a home's own message may come between). */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            View v = d.isShowing() ? d.findViewById(id) : null;
            if (v != null && v.getVisibility() == View.VISIBLE) return d;
        }
        throw new AssertionError("no dialog shows " + id);
    }

    /** A live or radio stream as the panel lists it. */
    static String stream(int id, String name, String type, String category) {
        return "{\"num\":" + id + ",\"name\":\"" + name + "\",\"stream_type\":\"" + type + "\",\"stream_id\":" + id
                + ",\"stream_icon\":\"\",\"epg_channel_id\":\"\",\"added\":\"1700000000\",\"is_adult\":0,\"category_id\":\""
                + category + "\",\"custom_sid\":\"\",\"tv_archive\":0,\"direct_source\":\"\",\"tv_archive_duration\":0}";
    }

    /** Live streams 601.. named "Ch 1".. in category 1, as many as count. */
    static String channels(int count) {
        StringBuilder b = new StringBuilder();
        for (int i = 1; i <= count; i++) b.append(i > 1 ? "," : "").append(stream(600 + i, "Ch " + i, "live", "1"));
        return b.toString();
    }

    /** An archived programme of a guide (times of this machine's zone), its title in Base64 as panels send it. */
    static String programme(String title, String start, String end) {
        return "{\"id\":\"9\",\"epg_id\":\"1\",\"title\":\"" + Base64.getEncoder().encodeToString(title.getBytes())
                + "\",\"lang\":\"en\",\"start\":\"" + start + "\",\"end\":\"" + end + "\",\"description\":\"\",\"channel_id\":\"\","
                + "\"start_timestamp\":\"" + seconds(start) + "\",\"stop_timestamp\":\"" + seconds(end)
                + "\",\"stream_id\":\"101\",\"now_playing\":0,\"has_archive\":1}";
    }

    private static long seconds(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the panel was asked for a path (a player loading its stream) within 10 s. */
    static boolean served(Panel panel, String path) {
        return Drive.await(() -> count(panel, path) > 0, 10000);
    }

    static int count(Panel panel, String path) {
        int n = 0;
        synchronized (panel.seen) {
            for (String s : panel.seen) if (s.contains(path)) n++;
        }
        return n;
    }
}
