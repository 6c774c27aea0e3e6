/*
 * Shows the landscape settings menu as a four-column grid. Its entries depend on the login type
 * stored in AppPreferences, the is_oven preference and whether the device is a TV box. The entries
 * are added in display order, and the list goes to SettingsAdapter together with an AdCallback
 * holding the same list. onResume watches the shared settingsChanged flag to rebuild the screen.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.licenses.AdCallback;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import oblenia.player.R;

import java.util.ArrayList;

import app.list.SettingsAdapter;

import prefs.AppPreferences;

import theme.ThemeUtils;

import models.SettingItem;

import insets.ViewInsets;

import storage.DateStateStore;

import constants.AppConstants;

public class SettingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public RecyclerView optionList;
    public AppPreferences settings;
    /**
     * Boxed, so every read goes through Boolean.TRUE.equals, which treats null as false.
     */
    public Boolean isTvBox;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        
        
        @SuppressWarnings("UnnecessaryLocalVariable") 
        final View view = findViewById(R.id.theme_bg);
        ViewInsets.setInsetsListener(view, new InsetsPaddingListener(9));
        

        WindowUtils.setupWindow(SettingActivity.this);
        WindowUtils.setupSystemUi(SettingActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(SettingActivity.this));
        isTvBox = DeviceUtils.isTvBox(SettingActivity.this);

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 15));
        // On a TV box the on-screen back arrow is hidden, and the remote's Back key in onKeyDown
        // closes the screen.
        if (Boolean.TRUE.equals(isTvBox)){
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPreferences(SettingActivity.this);

        optionList = findViewById(R.id.rv);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // Four columns replace the 1 passed to the constructor.
        layoutManager.setSpanCount(4);
        optionList.setLayoutManager(layoutManager);
        optionList.setNestedScrollingEnabled(false);

        // The order of add calls is the order on screen. With login type "playlist", Multiple
        // screen is added, but Stream format, Automation and Profile are not. "stream" and
        // "one_ui" get all four, and only "single_stream" loses Feedback.
        ArrayList items = new ArrayList<>();
        items.add(new SettingItem(getResources().getString(R.string.general_setting), R.drawable.ic_player_setting));
        items.add(new SettingItem(getResources().getString(R.string.ui), R.drawable.ic_pencil_ruler));
        // The VPN entry is added only when DateStateStore.matchesBoolean returns true for the
        // is_oven key of the underlying SharedPreferences.
        if (DateStateStore.matchesBoolean((SharedPreferences) settings.prefs, "is_oven", true, Boolean.TRUE)){
            items.add(new SettingItem(getResources().getString(R.string.vpn), R.drawable.ic_vpn));
        }
        // getLoginType() is dereferenced directly, so it must return a non-null string or these
        // checks throw.
        if (( settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui") ) ){
            items.add(new SettingItem(getResources().getString(R.string.stream_format), R.drawable.ic_file_settings));
        }
        if (( settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui") || settings.getLoginType().equals("playlist") ) ){
            items.add(new SettingItem(getResources().getString(R.string.multiple_screen), R.drawable.ic_grid_view));
        }
        items.add(new SettingItem(getResources().getString(R.string.clear_data), R.drawable.ic_clean_code));
        if (( settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui") ) ){
            items.add(new SettingItem(getResources().getString(R.string.automation), R.drawable.ic_engineering));
        }
        items.add(new SettingItem(getResources().getString(R.string.player_setting), R.drawable.ic_video_settings));
        items.add(new SettingItem(getResources().getString(R.string.time_format), R.drawable.ic_time));
        items.add(new SettingItem(getResources().getString(R.string.wifi_setting), R.drawable.ic_wifi));
        items.add(new SettingItem(getResources().getString(R.string.download_setting), R.drawable.ic_file_download_not));
        // Unlike the back arrow, this check calls DeviceUtils again instead of reading the isTvBox
        // field. Both give the same device answer.
        if(!DeviceUtils.isTvBox(SettingActivity.this)){
            items.add(new SettingItem(getResources().getString(R.string.post_notification), R.drawable.ic_round_notification));
        }
        items.add(new SettingItem(getResources().getString(R.string.notifications), R.drawable.ic_round_notifications));
        items.add(new SettingItem(getResources().getString(R.string.parental_control), R.drawable.ic_player_lock));
        if (( settings.getLoginType().equals("stream") || settings.getLoginType().equals("one_ui") ) ){
            items.add(new SettingItem(getResources().getString(R.string.profile), R.drawable.ic_profile));
        }
        items.add(new SettingItem(getResources().getString(R.string.speed_test), R.drawable.ic_speed));
        if (!settings.getLoginType().equals("single_stream")){
            items.add(new SettingItem(getResources().getString(R.string.feedback), R.drawable.ic_feedback));
        }
        items.add(new SettingItem(getResources().getString(R.string.privacy_policy), R.drawable.ic_shield_keyhole));
        items.add(new SettingItem(getResources().getString(R.string.terms_and_conditions), R.drawable.ic_todo));
        items.add(new SettingItem(getResources().getString(R.string.about), R.drawable.ic_information));

        // The adapter and the AdCallback receive the same items list instance.
        optionList.setAdapter(new SettingsAdapter(this, items, new AdCallback(11, this, items)));

        // On a TV box the grid takes focus so remote navigation starts there.
        if (Boolean.TRUE.equals(isTvBox)) {
            optionList.requestFocus();
        }
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home are consumed only on ACTION_DOWN. Everything else goes to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.handleHomeKey(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public final void onResume() {
        // The flag is cleared before recreate() so each change triggers exactly one rebuild.
        // recreateRequired (read by the home screens) is raised at the same time.
        if (Boolean.TRUE.equals(AppConstants.settingsChanged)){
            AppConstants.settingsChanged = false;
            AppConstants.recreateRequired = true;
            recreate();
        }
        super.onResume();
    }
}
