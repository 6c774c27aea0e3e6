/*
 * Lets the user pick one of three live formats with radio buttons on a landscape screen, stored as
 * an int under "live_format". onCreate reads the stored value into selectedFormat and checks the
 * matching button. The three buttons report to FormatClickListener codes 1 to 3, and save goes to
 * ClickDispatcher case 1 together with the preferences object. Back and Home keys are handled in
 * onKeyDown.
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
import common.FormatClickListener;
import app.callbacks.InsetsPaddingListener;

import ui.ThemeApplier;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import insets.ViewTagStore;

public class SettingFormatActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Stored format number, 0 when nothing has been saved; public so the click listeners built
     * with this activity can reach it.
     */
    public int selectedFormat = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(13);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new FormatClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        AppPreferences settings = new AppPreferences(this);
        RadioGroup radioGroup = findViewById(R.id.rg);
        // Defaults to 0 when the key has never been written.
        selectedFormat = ((SharedPreferences) settings.sharedPreferences).getInt("live_format", 0);
        // 1 checks rd_2 and 2 checks rd_3; 0 or any unexpected value such as 7 falls back to rd_1.
        if (selectedFormat == 1) {
            radioGroup.check(R.id.rd_2);
        } else if (selectedFormat == 2) {
            radioGroup.check(R.id.rd_3);
        } else {
            radioGroup.check(R.id.rd_1);
        }
        findViewById(R.id.rd_1).setOnClickListener(new FormatClickListener(this, 1));
        findViewById(R.id.rd_2).setOnClickListener(new FormatClickListener(this, 2));
        findViewById(R.id.rd_3).setOnClickListener(new FormatClickListener(this, 3));
        // The save dispatcher gets the same AppPreferences instance used for loading.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(1, this, settings));
    }

    /**
     * Back finishes the screen and Home returns through ThemeUtils.goHome, but only on
     * ACTION_DOWN; anything else goes to BaseActivity.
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
