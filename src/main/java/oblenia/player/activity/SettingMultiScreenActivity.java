/*
 * Sets up the multi-screen preference on a landscape screen: a check box backed by "is_screen" and
 * a preview image chosen from the stored "screen_data" layout number. onCreate loads both, sends
 * the select button to MultiScreenClickListener code 1 and the back arrow to code 0, and sends
 * save to ClickDispatcher case 2 with the check box. updateScreenImage re-reads the preference
 * every time it runs, so calling it again after a new layout number is stored refreshes the
 * preview. Back and Home keys are handled in onKeyDown.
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

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ClickDispatcher;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.MultiScreenClickListener;

import ui.ThemeApplier;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import insets.ViewTagStore;

public class SettingMultiScreenActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPreferences settings;
    /**
     * Preview image that updateScreenImage swaps between the five layout drawables.
     */
    public ImageView screenImage;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_multi_screen;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(15);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new MultiScreenClickListener(this, 0));
        boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPreferences(this);
        screenImage = findViewById(R.id.iv_screen);
        CheckBox screenCheckBox = findViewById(R.id.cbox_screen);

        // The check box defaults to checked when the key has never been stored.
        screenCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("is_screen", true));
        findViewById(R.id.btn_select).setOnClickListener(new MultiScreenClickListener(this, 1));
        // The dispatcher gets the check box itself and reads its state when save is pressed.
        findViewById(R.id.ll_btn_save).setOnClickListener(new ClickDispatcher(2, this, screenCheckBox));

        updateScreenImage();

        if (tvBox) {
            // On a TV box focus starts on the check box.
            screenCheckBox.requestFocus();
        }
    }

    /**
     * On ACTION_DOWN, Back finishes and Home calls ThemeUtils.goHome; all other events fall
     * through to BaseActivity.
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

    // Set the image based on saved data
    public final void updateScreenImage() {
        // Defaults to 5 when absent, which shows screen_five. Values 1 to 5 map to screen_one
        // through screen_five, and any other number leaves the image as it was.
        int imageResId = ((SharedPreferences) settings.sharedPreferences).getInt("screen_data", 5);
        if (imageResId == 1) {
            screenImage.setImageResource(R.drawable.screen_one);
        } else if (imageResId == 2) {
            screenImage.setImageResource(R.drawable.screen_two);
        } else if (imageResId == 3) {
            screenImage.setImageResource(R.drawable.screen_three);
        } else if (imageResId == 4) {
            screenImage.setImageResource(R.drawable.screen_four);
        } else if (imageResId == 5) {
            screenImage.setImageResource(R.drawable.screen_five);
        }
    }
}
