/*
 * Landscape home screen with a ViewPager whose pages come from VibePagerAdapter, plus three menu
 * icons for movies, live and series. Page changes go to VibePageChangeListener, and icon, profile
 * and notification clicks go to VibeMenuClickListener with codes 0 to 4. highlightMenu marks the
 * icon for a page index. onResume recreates the activity when the shared recreateRequired flag is
 * set, clearing the flag first.
 */
package oblenia.player.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.ViewCompat;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.IconView;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.viewpager.widget.ViewPager;

import androidx.activity.EdgeToEdge;

import app.player.listeners.BackPressCallback;
import app.player.listeners.MultiCallbackHelper;
import app.player.listeners.VibeMenuClickListener;
import app.player.listeners.VibePageChangeListener;
import app.player.listeners.VibePagerAdapter;

import oblenia.player.R;

import theme.ThemeUtils;

import app.iptv.util.PlayerUtils;

import permissions.PermissionManager;

public class VibeUIActivity extends BaseActivity {

    public ViewPager viewPager;
    public IconView moviesMenuIcon;
    public IconView liveMenuIcon;
    public IconView seriesMenuIcon;

    public static final int defaultPage = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_themes_vibe_ui;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.theme_bg), new MultiCallbackHelper(8));
        window.WindowUtils.setupWindow(this);
        window.WindowUtils.setupSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));

        PlayerUtils.setNetworkIcon(findViewById(R.id.iv_wifi), this);

        moviesMenuIcon = findViewById(R.id.btn_menu_movies);
        liveMenuIcon = findViewById(R.id.btn_menu_live);
        seriesMenuIcon = findViewById(R.id.btn_menu_series);

        viewPager = findViewById(R.id.container);
        // Keeps up to four pages on each side of the current one alive, so moving between pages
        // does not rebuild their fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new VibePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new VibePageChangeListener(this));

        // Page 0 is marked at start, which matches the pager's initial page.
        highlightMenu(defaultPage);

        // Codes 0, 1 and 2 are passed in the same movies, live, series order that highlightMenu
        // uses for page indices.
        moviesMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 0));
        liveMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 1));
        seriesMenuIcon.setOnClickListener(new VibeMenuClickListener(this, 2));

        findViewById(R.id.iv_profile).setOnClickListener(new VibeMenuClickListener(this, 3));
        findViewById(R.id.iv_notifications).setOnClickListener(new VibeMenuClickListener(this, 4));

        PermissionManager.getInstance().requestPermission(false, new permissions.PermissionCallback());

        OnBackPressedCallback callback = new BackPressCallback(this, 1);
        getOnBackPressedDispatcher().addCallback(this, callback);

        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_menu_movies).requestFocus();
        }
    }

    /**
     * Resets all three icons to the plain background, then marks the icon for page 0, 1 or 2; any
     * other index leaves all three plain.
     */
    public final void highlightMenu(int page) {
        moviesMenuIcon.setBackgroundResource(R.drawable.focused_menu);
        liveMenuIcon.setBackgroundResource(R.drawable.focused_menu);
        seriesMenuIcon.setBackgroundResource(R.drawable.focused_menu);

        switch(page){
            case 0:
                moviesMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;
            case 1:
                liveMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;
            case 2:
                seriesMenuIcon.setBackgroundResource(R.drawable.focused_menu_active);
                break;
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the recreated activity's resume does not loop.
        if (Boolean.TRUE.equals(constants.AppConstants.recreateRequired)) {
            constants.AppConstants.recreateRequired = false;
            recreate();
        }
        super.onResume();
    }
}
