package oblenia.player.activity.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.util.ArrayList;
import java.util.List;

import fragments.BaseFragment;
import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.activity.CategoriesActivity;
import oblenia.player.activity.HomeRuns;
import oblenia.player.activity.LiveTvActivity;
import oblenia.player.activity.UsersListActivity;

/**
 * Each themed home (is_theme 0-10, from the app's configuration at the start)
 * opens after the sign-in, loading live TV from it shows the total and the last update, and its
 * logout returns to the users list (from every home); Vibe, which has no tiles, loads live TV
 * and movies from its pages' empty views, shows a page swiped to as its tab does, and logs out
 * from its menu.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ThemeHomesTest {

    private static final String[] HOMES = {"OneUIActivity", "VUIActivity", "HalloweenActivity", "RamadanActivity",
            "VibeUIActivity", "BlackPantherActivity", "ChristmasActivity", "GlossyActivity", "MovieUiActivity",
            "PlayBoxActivity", "SportsActivity"};

    @Parameters(name = "is_theme {0}")
    public static List<Object[]> themes() {
        List<Object[]> themes = new ArrayList<>();
        for (int i = 0; i < HOMES.length; i++) themes.add(new Object[]{i});
        return themes;
    }

    private final int theme;

    public ThemeHomesTest(int theme) {
        this.theme = theme;
    }

    @Test
    public void theHomeOpensAfterSignInLoadsLiveWithTotalAndLastUpdateAndLogsOut() {
        Panel panel = new Panel();
        Drive.start(panel, "\"is_theme\":" + theme);
        Intent intent = Drive.signIn(panel);
        Activity home = HomeRuns.open(intent);
        assertEquals(HOMES[theme], home.getClass().getSimpleName());
        if (home instanceof VibeUIActivity) {
            // A swipe to the live page shows what its tab shows: the empty view, then, on a new
            // home after the load, the stored categories.
            swipeLeft((VibeUIActivity) home);
            assertEquals("No content loaded yet", Drive.texts(page((VibeUIActivity) home, 1).requireView()));
            assertEquals("News | Sport", loadPage((VibeUIActivity) home, 1));
            home.findViewById(R.id.btn_menu_movies).performClick();
            assertEquals("Drama | Comedy", loadPage((VibeUIActivity) home, 0));
            VibeUIActivity again = HomeRuns.open(intent);
            swipeLeft(again);
            assertEquals("News | Sport", Drive.texts(page(again, 1).requireView()));
            // With live TV loaded the menu offers the guide.
            home.findViewById(R.id.iv_profile).performClick();
            assertTrue(HomeRuns.tapInDialog(home.getString(R.string.menu_live_with_epg)));
            assertEquals(CategoriesActivity.class.getName(), HomeRuns.next(home));
            home.findViewById(R.id.iv_profile).performClick();
            assertTrue(HomeRuns.tapInDialog(home.getString(R.string.logout)));
            logOut(home);
            return;
        }
        TextView date = home.findViewById(R.id.tv_tv_auto_renew);
        TextView total = home.findViewById(R.id.tv_total_live);
        String updated = home.getString(R.string.last_updated);
        assertEquals("", date.getText().toString());
        home.findViewById(R.id.ll_tv_auto_renew).performClick();
        assertTrue(Drive.pump(() -> date.getText().toString().startsWith(updated), 10000));
        // Black Panther, Glossy and Movie UI show no totals; the others show the three channels.
        if (theme == 5 || theme == 7 || theme == 8) {
            assertEquals(View.GONE, total.getVisibility());
        } else {
            assertTrue(Drive.pump(() -> total.getText().toString().equals("3"), 3000));
        }
        home.findViewById(R.id.select_live).performClick();
        assertEquals(LiveTvActivity.class.getName(), HomeRuns.next(home));
        home.findViewById(R.id.iv_profile_re).performClick();
        logOut(home);
    }

    // Confirms the logout dialog: the users list opens.
    private static void logOut(Activity home) {
        HomeRuns.yes();
        assertEquals(UsersListActivity.class.getName(), HomeRuns.next(home));
        assertEquals("none", Drive.prefs().getString("login_type", ""));
    }

    private static BaseFragment page(VibeUIActivity vibe, int page) {
        Drive.layout(vibe);
        return (BaseFragment) vibe.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.container + ":" + page);
    }

    // Drags a Vibe home's pages leftwards by most of their width, as a finger does.
    private static void swipeLeft(VibeUIActivity vibe) {
        Drive.layout(vibe);
        int width = vibe.viewPager.getWidth();
        long down = android.os.SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            vibe.viewPager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20L, action, width * (0.9f - step * 0.08f), 300, 0));
        }
        Drive.settle(500);
    }

    // Taps the empty view of a Vibe page and returns the categories the page then shows.
    private static String loadPage(VibeUIActivity vibe, int page) {
        BaseFragment fragment = page(vibe, page);
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        fragment.emptyView.performClick();
        Drive.pump(() -> fragment.isDone, 10000);
        Drive.layout(vibe);
        return Drive.texts(fragment.requireView());
    }
}
