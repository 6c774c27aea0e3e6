package oblenia.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/** Helpers for runs of the app under Robolectric: waiting on background work, reading screens, the settings file. */
public final class Drive {
    private Drive() {
    }

    public static void say(String s) {
        System.out.println("DRIVE " + s);
    }

    /** Runs the main looper and lets background threads work until done holds or ms pass. */
    public static boolean pump(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(40); } catch (InterruptedException e) { return false; }
        }
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** Lets time pass on the main looper (delayed posts run) and background threads work. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The app's settings file. */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE);
    }

    /** Lays a view tree out on a phone-sized screen, so lists bind their rows. */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Every shown text of a view tree, " | " between them. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) b.append(b.length() > 0 ? " | " : "").append(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The next activity that a started, or null; its class name and extras are said. */
    public static Intent next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        if (i != null) say("started " + (i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName())
                + " " + (i.getExtras() == null ? "" : i.getExtras().toString()));
        return i;
    }

    /** The text of the dialog now showing (android or androidx), or "". */
    public static String dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return "";
        return texts(d.getWindow().getDecorView());
    }

    /**
     * Signs in to the panel as a user does: the Xtream tile of the sign-in choice, the form, the
     * add button, the sync. Returns the intent of the home screen that the sync opens.
     */
    public static Intent signIn(Panel panel) {
        Intent choice = new Intent(app(), oblenia.player.activity.SelectPlayerActivity.class).putExtra("from", "");
        Activity select = org.robolectric.Robolectric.buildActivity(oblenia.player.activity.SelectPlayerActivity.class, choice).setup().get();
        layout(select);
        ((androidx.recyclerview.widget.RecyclerView) select.findViewById(oblenia.player.R.id.rv_list))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        oblenia.player.activity.SignInActivity form = org.robolectric.Robolectric
                .buildActivity(oblenia.player.activity.SignInActivity.class, next(select)).setup().get();
        form.anyNameField.setText("Home");
        form.urlField.setText(panel.url());
        form.userNameField.setText(panel.user);
        form.passwordField.setText(panel.password);
        form.findViewById(oblenia.player.R.id.ll_btn_add).performClick();
        Intent[] sync = new Intent[1];
        await(() -> (sync[0] = shadowOf(form).getNextStartedActivity()) != null, 10000);
        Activity syncing = org.robolectric.Robolectric.buildActivity(oblenia.player.activity.DataSyncActivity.class, sync[0]).setup().get();
        Intent[] home = new Intent[1];
        await(() -> (home[0] = shadowOf(syncing).getNextStartedActivity()) != null, 10000);
        return home[0];
    }

    /** Waits until done holds or ms pass, the main looper's clock moving on 100 ms a step. */
    public static boolean await(BooleanSupplier done, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
        }
        return true;
    }

    /**
     * Starts the program at LauncherActivity with the app backend (api_url) answering the
     * configuration config (the fields of its NEMOSOFTS_APP entry), as the app loads it, and
     * returns the intent of DialogActivity that the start hands on to.
     */
    public static Intent start(Panel panel, String config) {
        panel.routes.put("/api", p -> Panel.json("{\"NEMOSOFTS_APP\":[{" + config + "}]}"));
        prefs().edit().putString("api_url", panel.url() + "api").commit();
        Activity launcher = org.robolectric.Robolectric.buildActivity(oblenia.player.activity.LauncherActivity.class).setup().get();
        Intent[] next = new Intent[1];
        pump(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null, 5000);
        return next[0];
    }

    /** Starts the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> org.robolectric.android.controller.ActivityController<T> launch(Intent intent) {
        try {
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return org.robolectric.Robolectric.buildActivity(screen, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static <T extends Activity> T open(Intent intent) {
        return Drive.<T>launch(intent).get();
    }
}
