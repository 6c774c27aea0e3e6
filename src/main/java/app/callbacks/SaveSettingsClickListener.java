/*
 * Saves the general-settings screen when its save control is clicked. The text and checkbox values
 * held by this listener, plus the live and movie limits already stored on the activity, are
 * written to preferences. The save label is then swapped for a progress bar, and a
 * DelayedActionRunnable of kind 11 runs half a second later.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import oblenia.player.R;
import oblenia.player.activity.SettingGeneralActivity;

public final class SaveSettingsClickListener implements View.OnClickListener {
    public final SettingGeneralActivity activity;
    public final EditText agentInput;
    public final CheckBox autoplayEpgBox;
    public final CheckBox categoriesOrderBox;
    public final CheckBox splashAudioBox;
    public final CheckBox autoStartBox;

    public SaveSettingsClickListener(SettingGeneralActivity activity, EditText agentInput, CheckBox autoplayEpgBox, CheckBox categoriesOrderBox, CheckBox splashAudioBox, CheckBox autoStartBox) {
        this.activity = activity;
        this.agentInput = agentInput;
        this.autoplayEpgBox = autoplayEpgBox;
        this.categoriesOrderBox = categoriesOrderBox;
        this.splashAudioBox = splashAudioBox;
        this.autoStartBox = autoStartBox;
    }

    @Override
    public final void onClick(View view) {
        SettingGeneralActivity activity = this.activity;

        // Every block below casts the same activity.settings.editor and calls apply(), which
        // writes asynchronously without blocking the click.
        SharedPreferences.Editor agentEditor = (SharedPreferences.Editor) activity.settings.editor;
        agentEditor.putString("agent_name", this.agentInput.getText().toString());
        agentEditor.apply();

        // EPG autoplay is only saved when the login type is not "playlist"; for playlist logins
        // the previously stored value is left untouched.
        if (!activity.settings.getLoginType().equals("playlist")) {
            SharedPreferences.Editor autoplayEditor = (SharedPreferences.Editor) activity.settings.editor;
            autoplayEditor.putBoolean("is_autoplay_epg", this.autoplayEpgBox.isChecked());
            autoplayEditor.apply();
        }
        // The categories-order flag is written through categoryHelper rather than the settings
        // editor.
        activity.categoryHelper.setBoolean("is_categories_order", this.categoriesOrderBox.isChecked());

        SharedPreferences.Editor splashEditor = (SharedPreferences.Editor) activity.settings.editor;
        splashEditor.putBoolean("splash_audio", this.splashAudioBox.isChecked());
        splashEditor.apply();

        SharedPreferences.Editor autoStartEditor = (SharedPreferences.Editor) activity.settings.editor;
        autoStartEditor.putBoolean("auto_start", this.autoStartBox.isChecked());
        autoStartEditor.apply();

        SharedPreferences.Editor limitEditor = (SharedPreferences.Editor) activity.settings.editor;
        // liveLimit and movieLimit are the activity fields that SettingGeneralLimitListener sets,
        // so limit choices are persisted only here, on save.
        limitEditor.putInt("live_limit", activity.liveLimit);
        limitEditor.putInt("movie_limit", activity.movieLimit);
        limitEditor.apply();

        activity.findViewById(R.id.tv_save).setVisibility(View.GONE);
        activity.findViewById(R.id.pb_save).setVisibility(View.VISIBLE);

        // A Handler built without a looper binds to the calling thread's looper, which for a click
        // is the main thread; kind 11 runs 500 ms after the progress bar appears.
        new Handler().postDelayed(new DelayedActionRunnable(activity, 11), 500);
    }
}
