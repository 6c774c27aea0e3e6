/*
 * Shows the general preferences on a landscape screen: episode autoplay, reversed category order,
 * splash audio, auto start, a user agent text, and the recent-item limits for movies and live.
 * onCreate loads each value from AppPreferences, or from ContentStore for category order, hides
 * rows the current app type does not use, and wires the two limit rows to GeneralClickListener
 * codes 1 and 2. The save button gets a SaveSettingsClickListener holding the input views
 * themselves. The limits live in movieLimit and liveLimit, and updateLimitTexts copies them into
 * the text views, so any change to those fields needs a later call to that method to show.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.ContentStore;
import common.GeneralClickListener;
import app.callbacks.InsetsPaddingListener;
import app.callbacks.SaveSettingsClickListener;

import ui.ThemeApplier;

import oblenia.player.R;

import java.util.WeakHashMap;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;
import insets.ViewTagStore;

public class SettingGeneralActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    public AppPreferences settings;
    /**
     * Source of the category-reverse state, kept apart from AppPreferences.
     */
    public ContentStore categoryHelper;
    public TextView movieLimitText, liveLimitText;

    /**
     * Both limits start at 0 and are replaced in onCreate by the stored values, which default to
     * 20.
     */
    public int movieLimit = 0;
    public int liveLimit = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(bundle);
        ThemeApplier.apply(this);

        View view = findViewById(R.id.theme_bg);
        InsetsPaddingListener insetsListener = new InsetsPaddingListener(14);
        // Loads the view tag store before the insets listener is installed
        WeakHashMap viewMap = ViewTagStore.viewMap;
        ViewInsets.setInsetsListener(view, insetsListener);
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new GeneralClickListener(this, 0));

        boolean tvBox = DeviceUtils.isTvBox(this);
        if (tvBox) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings                 = new AppPreferences(this);
        categoryHelper           = new ContentStore             (this);
        movieLimitText           = findViewById ( R.id.tv_add_recently_movie);
        liveLimitText            = findViewById ( R.id.tv_add_recently_live);
        CheckBox autoPlayCheckBox      = findViewById(R.id.cbox_autoplay_episode);
        // Autoplay defaults to off, while splash audio and auto start default to on when never
        // saved.
        autoPlayCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("is_autoplay_epg", false));
        CheckBox catReverseCheckBox = findViewById(R.id.cbox_cat_reverse);
        catReverseCheckBox.setChecked(categoryHelper.isCategoriesOrdered());
        CheckBox splashAudioCheckBox = findViewById(R.id.cbox_splash_audio);
        splashAudioCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("splash_audio", true));
        CheckBox autoStartCheckBox = findViewById(R.id.cbox_auto_start);
        autoStartCheckBox.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("auto_start", true));
        EditText agentInput = findViewById(R.id.et_agent);
        agentInput.setText(settings.getAgentInput());

        movieLimit = ((SharedPreferences) settings.sharedPreferences).getInt("movie_limit", 20);
        liveLimit = ((SharedPreferences) settings.sharedPreferences).getInt("live_limit", 20);
        // Shows the loaded limits, for example "20" and "20" on a first visit.
        updateLimitTexts();

        // "playlist" hides both limit rows and autoplay; "single_stream" also hides the
        // category-reverse box; every other type shows all rows.
        if (settings.getAppType().equals("playlist")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoPlayCheckBox.setVisibility(View.GONE);
        } else if (settings.getAppType().equals("single_stream")) {
            findViewById(R.id.ll_recently_movie).setVisibility(View.GONE);
            findViewById(R.id.ll_recently_live).setVisibility(View.GONE);
            autoPlayCheckBox.setVisibility(View.GONE);
            catReverseCheckBox.setVisibility(View.GONE);
        }

        // Listeners are attached even to rows hidden above, which then get no clicks.
        findViewById(R.id.ll_recently_movie).setOnClickListener(new GeneralClickListener(this, 1));
        findViewById(R.id.ll_recently_live).setOnClickListener(new GeneralClickListener(this, 2));
        // The listener receives the views rather than their values, so it reads what is on screen
        // at the moment save is pressed.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SaveSettingsClickListener(this, agentInput, autoPlayCheckBox, catReverseCheckBox, splashAudioCheckBox, autoStartCheckBox));
        if (tvBox) {
            // On a TV box the first check box takes focus so the remote starts at the top.
            findViewById(R.id.cbox_autoplay_episode).requestFocus();
        }
    }

    /**
     * Consumes only the ACTION_DOWN of Back, which finishes, and of Home, which calls
     * ThemeUtils.goHome; other keys go to BaseActivity.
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
     * Converts each int to text, so 35 is shown as "35"; no range checks are applied here.
     */
    public final void updateLimitTexts() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }
}
