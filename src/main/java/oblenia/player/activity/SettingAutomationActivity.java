/*
 * Shows the landscape automation settings: three checkboxes for auto-updating live, movie and
 * series content, plus an update interval in hours. All four values are read from the
 * SharedPreferences behind AppPreferences. The checkboxes go to a ClickActionListener on the save
 * button, and the interval row and back arrow get AutomationClickListener instances that receive
 * this activity. Its addDataHours and autoUpdateText are public fields.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import ui.ThemeApplier;

import app.callbacks.AutomationClickListener;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.ClickActionListener;

import oblenia.player.R;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

import text.TextFormatter;

public class SettingAutomationActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPreferences settings;
    public TextView autoUpdateText;
    /**
     * The update interval in hours, loaded from "add_data" in onCreate.
     */
    public int addDataHours = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_automation;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        
        
        @SuppressWarnings("UnnecessaryLocalVariable") 
        final View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetsPaddingListener(10));
        

        WindowUtils.setupWindow(SettingAutomationActivity.this);
        WindowUtils.setupSystemUi(SettingAutomationActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(SettingAutomationActivity.this));

        findViewById(R.id.iv_back_page).setOnClickListener(new AutomationClickListener(this, 0));
        boolean tvBox = DeviceUtils.isTvBox(SettingAutomationActivity.this);
        // On a TV box the on-screen back arrow is hidden, and onKeyDown handles the remote's Back
        // key instead.
        if (tvBox){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPreferences(SettingAutomationActivity.this);

        autoUpdateText = findViewById(R.id.tv_auto_update);

        CheckBox cbox_auto_update_live = findViewById(R.id.cbox_auto_update_live);
        // Each flag defaults to true, so a key that was never stored shows as checked.
        cbox_auto_update_live.setChecked(((SharedPreferences) settings.prefs).getBoolean("auto_update_live", true));

        CheckBox cbox_auto_update_movies = findViewById(R.id.cbox_auto_update_movies);
        cbox_auto_update_movies.setChecked(((SharedPreferences) settings.prefs).getBoolean("auto_update_movies", true));

        CheckBox cbox_auto_update_series = findViewById(R.id.cbox_auto_update_series);
        cbox_auto_update_series.setChecked(((SharedPreferences) settings.prefs).getBoolean("auto_update_series", true));

        // 5 is used when "add_data" has never been stored.
        addDataHours = ((SharedPreferences) settings.prefs).getInt("add_data", 5);

        findViewById(R.id.ll_auto_update).setOnClickListener(new AutomationClickListener(this, 1));

        // No change listener is set on the checkboxes here. All three are passed to the save
        // button's listener.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickActionListener(this, cbox_auto_update_live, cbox_auto_update_movies, cbox_auto_update_series, 0));

        // The interval label is built from addDataHours and the " Hours" suffix through
        // TextFormatter.concat, using a new StringBuilder.
        String text = TextFormatter.concat(addDataHours, " Hours", new StringBuilder());
        autoUpdateText.setText(text);

        if (tvBox) {
            // With the back arrow hidden on a TV box, focus starts on the first checkbox.
            findViewById(R.id.cbox_auto_update_live).requestFocus();
        }
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes directly, and nothing in this method writes the checkbox states.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
