/*
 * Saves the UI settings screen in one click. The eight checkbox states and the activity's blur
 * radius are written to shared preferences, a global refresh flag is raised, and after 500 ms a
 * DelayedActionRunnable with action 16 takes over. The checkboxes are passed in at construction,
 * so they must be the screen's own views for the saved values to match what the user sees.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import constants.AppConstants;

import oblenia.player.R;
import oblenia.player.activity.SettingUIActivity;

public final class SettingUIClickListener implements View.OnClickListener {
    private final SettingUIActivity activity;
    private final CheckBox cardTitleBox;
    private final CheckBox downloadBox;
    private final CheckBox castBox;
    private final CheckBox shimmerHomeBox;
    private final CheckBox shimmerDetailsBox;
    private final CheckBox subtitleBox;
    private final CheckBox vrBox;
    private final CheckBox snowFallBox;

    public SettingUIClickListener(SettingUIActivity activity,
                                  CheckBox cardTitleBox,
                                  CheckBox downloadBox,
                                  CheckBox castBox,
                                  CheckBox shimmerHomeBox,
                                  CheckBox shimmerDetailsBox,
                                  CheckBox subtitleBox,
                                  CheckBox vrBox,
                                  CheckBox snowFallBox) {
        this.activity = activity;
        this.cardTitleBox = cardTitleBox;
        this.downloadBox = downloadBox;
        this.castBox = castBox;
        this.shimmerHomeBox = shimmerHomeBox;
        this.shimmerDetailsBox = shimmerDetailsBox;
        this.subtitleBox = subtitleBox;
        this.vrBox = vrBox;
        this.snowFallBox = snowFallBox;
    }

    @Override
    public void onClick(View v) {
        // The save label is replaced by a progress bar while saving; this listener never switches
        // them back.
        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);
        // Each group reads the same settings.editor field. Each apply() puts the pending values in
        // memory at once and writes them to disk in the background, so later reads see them
        // straight away.
        SharedPreferences.Editor uiEditor = (SharedPreferences.Editor) activity.settings.editor;
        uiEditor.putBoolean("ui_card_title", cardTitleBox.isChecked());
        uiEditor.putBoolean("ui_download", downloadBox.isChecked());
        uiEditor.putBoolean("ui_cast", castBox.isChecked());
        uiEditor.apply();

        SharedPreferences.Editor shimmerEditor = (SharedPreferences.Editor) activity.settings.editor;
        shimmerEditor.putBoolean("shimmer_home", shimmerHomeBox.isChecked());
        shimmerEditor.putBoolean("shimmer_details", shimmerDetailsBox.isChecked());
        shimmerEditor.apply();

        SharedPreferences.Editor playerEditor = (SharedPreferences.Editor) activity.settings.editor;
        playerEditor.putBoolean("ui_player_subtitle", subtitleBox.isChecked());
        playerEditor.putBoolean("ui_player_vr", vrBox.isChecked());
        playerEditor.apply();

        SharedPreferences.Editor snowEditor = (SharedPreferences.Editor) activity.settings.editor;
        snowEditor.putBoolean("switch_snow_fall", snowFallBox.isChecked());
        snowEditor.apply();

        SharedPreferences.Editor blurEditor = (SharedPreferences.Editor) activity.settings.editor;
        // The radius comes from the activity's blurRadius field rather than from a checkbox.
        blurEditor.putInt("blur_radius", activity.blurRadius);
        blurEditor.apply();

        // The global flag is set before the delayed action is posted, so it is already raised when
        // that action runs.
        AppConstants.refreshDates = Boolean.TRUE;
        // Handler() with no Looper argument binds to the calling thread's looper, so action 16
        // runs on the click thread 500 ms later.
        new Handler().postDelayed(new DelayedActionRunnable(activity, 16), 500);
    }
}
