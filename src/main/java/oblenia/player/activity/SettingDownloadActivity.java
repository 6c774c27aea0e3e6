/*
 * Lets the user choose whether downloads may use Wi-Fi and mobile data, on a landscape screen with
 * two check boxes and a summary line. onCreate loads both check boxes from shared preferences,
 * wires the back arrow and save button to DownloadClickListener codes 0 and 1, and then fills the
 * summary through updateNetworkSummary. The check box and summary fields must be assigned before
 * updateNetworkSummary runs, which onCreate does. Back and Home key presses are handled in
 * onKeyDown.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import common.DownloadClickListener;
import app.callbacks.InsetsPaddingListener;

import ui.ThemeApplier;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import insets.ViewTagStore;

public class SettingDownloadActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPreferences settings;
    public CheckBox wifiCheckBox;
    public CheckBox mobileCheckBox;
    public TextView summaryText;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_download;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(12);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        ImageView backBtn = findViewById(R.id.iv_back_page);
        backBtn.setOnClickListener(new DownloadClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) {
            backBtn.setVisibility(View.GONE);
        }

        settings = new AppPreferences(this);

        summaryText    = findViewById(R.id.tv_download_network_summary);
        wifiCheckBox   = findViewById(R.id.switch_wifi);
        mobileCheckBox = findViewById(R.id.switch_mobile);

        // When the keys are absent, Wi-Fi defaults to allowed and mobile to not allowed, so a
        // first visit shows the Wi-Fi-only summary.
        wifiCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("download_wifi_allowed", true));
        mobileCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("download_mobile_allowed", false));

        findViewById(R.id.ll_btn_save).setOnClickListener(new DownloadClickListener(this, 1));

        // Run once here so the summary matches the loaded state before the user changes anything.
        updateNetworkSummary();
    }

    /**
     * Only the ACTION_DOWN of Back or Home is consumed: Back finishes the screen and Home goes
     * through ThemeUtils.goHome, while every other key goes to the default handling.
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

    /**
     * Reads the current check states, not the stored preferences, so calling it after a toggle
     * previews the choice before saving. Four cases: both on gives the "any" text, Wi-Fi only
     * gives wifi_only, mobile only gives mobile_only, and both off gives blocked.
     */
    public final void updateNetworkSummary() {
        boolean wifi   = wifiCheckBox.isChecked();
        boolean mobile = mobileCheckBox.isChecked();

        int summaryResId;
        if (wifi && mobile) {
            summaryResId = R.string.download_network_summary_any;
        } else if (wifi) {
            summaryResId = R.string.download_network_summary_wifi_only;
        } else if (mobile) {
            summaryResId = R.string.download_network_summary_mobile_only;
        } else {
            summaryResId = R.string.download_network_summary_blocked;
        }

        summaryText.setText(summaryResId);
    }
}
