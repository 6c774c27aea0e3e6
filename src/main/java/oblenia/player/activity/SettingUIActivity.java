/*
 * Shows a landscape screen of interface options. It reads saved flags from AppPreferences and its
 * shared preferences into checkboxes, hides the ones that do not apply to the current login type,
 * theme or download setting, and highlights the selected theme page. The checkboxes go to a
 * SettingUIClickListener on the save button, and the blur radius row gets a
 * SettingUIActionListener holding this activity. Choosing one of the four theme buttons stores the
 * choice through ThemeEngine, sets AppConstants.settingsChanged and recreates the activity, so
 * onCreate runs again and redraws every state from storage.
 */
package oblenia.player.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.InsetsPaddingListener;
import callbacks.SettingUIActionListener;
import app.callbacks.SettingUIClickListener;

import constants.AppConstants;

import ui.ThemeApplier;

import insets.ViewInsets;

import oblenia.player.R;

import prefs.AppPreferences;

import theme.ThemeUtils;

import window.WindowUtils;

public class SettingUIActivity extends BaseActivity {

    public ThemeEngine themeEngine;
    public AppPreferences settings;

    /**
     * The four theme-page buttons. tvClassic maps to page 0, tvDark to 1, tvDarkGrey to 2 and
     * tvDarkBlue to 3, both in what applyTheme stores and in what the highlight block in onCreate
     * checks.
     */
    public TextView tvClassic, tvDarkGrey, tvDark, tvDarkBlue;

    /**
     * Starts at 0 and is filled from settings.getBlurRadius() in onCreate. Like tvBlurRadius it is
     * public, so the listener objects that receive this activity can reach it.
     */
    public int blurRadius = 0;
    public static final int NO_VALUE = 0;
    public TextView tvBlurRadius;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate, ahead of the rest of the activity setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(18));

        WindowUtils.setupWindow(SettingUIActivity.this);
        WindowUtils.setupSystemBars(SettingUIActivity.this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        // Created after the window and background setup. The same engine later supplies the page
        // for highlighting and stores the new mode and page in applyTheme.
        themeEngine = new ThemeEngine(SettingUIActivity.this);

        findViewById(R.id.iv_back_page).setOnClickListener(v -> onBackPressed());
        // On TV boxes the back arrow is removed; the click listener set just above stays attached,
        // but a GONE view cannot be clicked.
        if (DeviceUtils.isTvBox(SettingUIActivity.this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        settings = new AppPreferences(SettingUIActivity.this);

        CheckBox cbShimmeringHome = findViewById(R.id.cbox_shimmering_home);
        CheckBox cbShimmeringDetails = findViewById(R.id.cbox_shimmering_details);
        // Checkbox states are read from storage every time onCreate runs, which is why recreate()
        // shows the saved values again.
        cbShimmeringHome.setChecked(settings.isShimmeringHome());
        cbShimmeringDetails.setChecked(settings.isShimmeringDetails());

        CheckBox cbCardTitle = findViewById(R.id.cbox_card_title);
        // A missing key reads as true here and for cast, download, snow fall, subtitle and VR, so
        // on a fresh install these boxes start checked.
        cbCardTitle.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_card_title", true));

        CheckBox cbCast = findViewById(R.id.cbox_cast);
        cbCast.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_cast", true));

        CheckBox cbDownload = findViewById(R.id.cbox_download);
        cbDownload.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_download", true));
        // The download box can be hidden twice: here when downloads are disabled, and again below
        // for playlist and single_stream logins.
        if (!settings.isDownloadEnabled()){
            cbDownload.setVisibility(View.GONE);
        }

        // is_theme defaults to 0, which is not among the values that show ll_theme below, so a
        // missing value hides that row.
        int theme = ((SharedPreferences) settings.sharedPreferences).getInt("is_theme", 0);

        CheckBox cbSnowFall = findViewById(R.id.cbox_snow_fall);
        cbSnowFall.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("switch_snow_fall", true));

        // Snow fall is offered only when is_theme is 6. For any other value the box is hidden but
        // keeps its stored checked state.
        if (theme == 6){
            cbSnowFall.setVisibility(View.VISIBLE);
        }else {
            cbSnowFall.setVisibility(View.GONE);
        }

        CheckBox cbSubtitle = findViewById(R.id.cbox_subtitle);
        CheckBox cbVR = findViewById(R.id.cbox_vr);
        cbSubtitle.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_subtitle", true));
        cbVR.setChecked(((SharedPreferences) settings.sharedPreferences).getBoolean("ui_player_vr", true));

        tvBlurRadius = findViewById(R.id.tv_blur_radius);
        blurRadius = settings.getBlurRadius();
        tvBlurRadius.setText(String.valueOf(blurRadius));

        // blurRadius and tvBlurRadius are set before this listener is attached, so a click finds
        // them already filled.
        findViewById(R.id.ll_blur_radius).setOnClickListener(new SettingUIActionListener(this, 1));

        // All eight checkboxes are passed even if some are hidden later. Hiding does not change
        // isChecked, so hidden boxes still hold their stored values.
        findViewById(R.id.ll_btn_save).setOnClickListener(new SettingUIClickListener(
                SettingUIActivity.this,
                cbCardTitle,
                cbDownload,
                cbCast,
                cbShimmeringHome,
                cbShimmeringDetails,
                cbSubtitle,
                cbVR,
                cbSnowFall
        ));

        // Only playlist and single_stream change visibility, and single_stream also hides the card
        // title box. Any other login type keeps every box shown.
        String currentIPTVMode = settings.getLoginType();
        if (currentIPTVMode.equals("playlist")) {
            cbShimmeringDetails.setVisibility(View.GONE);
            cbCast.setVisibility(View.GONE);
            cbDownload.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        } else if (currentIPTVMode.equals("single_stream")) {
            cbShimmeringDetails.setVisibility(View.GONE);
            cbCast.setVisibility(View.GONE);
            cbDownload.setVisibility(View.GONE);
            cbCardTitle.setVisibility(View.GONE);
            findViewById(R.id.ll_blur_radius).setVisibility(View.GONE);
        }

        // Themes 1 and 4 through 10 show the ll_theme row and give it focus. Any other value,
        // including the default 0 and the values 2 and 3, hides the row and focuses the card title
        // box instead.
        if (theme==1){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==4){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==5){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==6){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==7){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==8){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==9){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else if (theme==10){
            findViewById(R.id.ll_theme).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_theme).requestFocus();
        }else {
            findViewById(R.id.ll_theme).setVisibility(View.GONE);
            findViewById(R.id.cbox_card_title).requestFocus();
        }

        tvClassic = findViewById(R.id.tv_classic);
        tvDarkGrey = findViewById(R.id.tv_dark_grey);
        tvDark = findViewById(R.id.tv_dark);
        tvDarkBlue = findViewById(R.id.tv_dark_blue);

        tvClassic.setOnClickListener(v -> applyTheme(Boolean.FALSE, 0));
        tvDarkGrey.setOnClickListener(v -> applyTheme(Boolean.TRUE, 2));
        tvDarkBlue.setOnClickListener(v -> applyTheme(Boolean.TRUE, 3));
        tvDark.setOnClickListener(v -> applyTheme(Boolean.TRUE, 1));

        // Exactly one button gets the accent background and white text, and the other three get
        // the plain background and title colour. For example, page 2 highlights tvDarkGrey. A page
        // outside 0 to 3 matches no branch and leaves the layout's own styling.
        int page = themeEngine.getThemePage();
        if (page == 0){
            tvClassic.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDark.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        }else if (page == 1){
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_btn_accent);

            tvClassic.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDark.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
        }else if (page == 2){
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_save_btn);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkGrey.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            tvDarkBlue.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDark.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        }else if (page == 3){
            tvClassic.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkGrey.setBackgroundResource(R.drawable.focused_save_btn);
            tvDarkBlue.setBackgroundResource(R.drawable.focused_btn_accent);
            tvDark.setBackgroundResource(R.drawable.focused_save_btn);

            tvClassic.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkGrey.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
            tvDarkBlue.setTextColor(ColorUtils.colorWhite(SettingUIActivity.this));
            tvDark.setTextColor(ColorUtils.colorTitle(SettingUIActivity.this));
        }
    }

    /**
     * Stores the mode and page, then sets AppConstants.settingsChanged. recreate() runs onCreate
     * again, which re-highlights the chosen button.
     */
    public void applyTheme(Boolean theme, int page) {
        // theme is the dark-mode flag: FALSE only for classic page 0, TRUE for pages 1 to 3.
        themeEngine.setThemeMode(theme);
        themeEngine.setThemePage(page);
        AppConstants.settingsChanged = Boolean.TRUE;
        recreate();
    }
}
