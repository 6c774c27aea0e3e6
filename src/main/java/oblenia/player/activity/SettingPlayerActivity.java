/*
 * Lets the user choose, with two radio buttons on a landscape screen, whether the
 * "hardware_decoding" preference is on. onCreate reads the flag into hardwareDecoding and checks
 * rd_1 when it is true or rd_2 when it is false. The buttons report to SettingPlayerClickListener
 * codes 1 and 2, and save goes to ClickDispatcher case 3 together with the preferences. Back and
 * Home keys are handled in onKeyDown.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ClickDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SettingPlayerClickListener;

import ui.ThemeApplier;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import insets.ViewTagStore;

public class SettingPlayerActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Mirrors the stored flag, starting true until onCreate loads it; public so the click
     * listeners built with this activity can reach it.
     */
    public boolean hardwareDecoding = true;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_player;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(16);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SettingPlayerClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        AppPreferences settings = new AppPreferences(this);
        RadioGroup radioGroup = findViewById(R.id.rg);
        // A missing key reads as true, so a first visit checks rd_1.
        hardwareDecoding = ((SharedPreferences) settings.sharedPreferences).getBoolean("hardware_decoding", true);
        if (hardwareDecoding) {
            radioGroup.check(R.id.rd_1);
        } else {
            radioGroup.check(R.id.rd_2);
        }
        findViewById(R.id.rd_1).setOnClickListener(new SettingPlayerClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new SettingPlayerClickListener(this, 2));
        // Save receives the same AppPreferences instance that supplied the loaded value.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(3, this, settings));
    }

    /**
     * Only ACTION_DOWN is acted on: Back finishes and Home uses ThemeUtils.goHome, while other
     * keys go to the default handling.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.goHome(this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
