/*
 * Receives the number picked in a limit dialog on the general-settings screen. It stores the
 * number as the movie limit when kind is 0, or as the live limit for any other kind, then shows a
 * toast and refreshes the limit labels. The value lives only in the activity field until
 * SaveSettingsClickListener writes it to preferences.
 */
package app.callbacks;

import androidx.nemosofts.material.Toasty;

import dialogs.ValueSelectListener;
import oblenia.player.activity.SettingGeneralActivity;

public final class SettingGeneralLimitListener implements ValueSelectListener {
    public final int kind;
    public final SettingGeneralActivity activity;

    public SettingGeneralLimitListener(SettingGeneralActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(int limitValue) {
        switch (this.kind) {
            case 0:
                // Limit for movies
                SettingGeneralActivity activity = this.activity;
                Toasty.makeText(activity, "Changed limit (" + limitValue + ")", 1);
                activity.movieLimit = limitValue;
                activity.updateLimitTexts();
                break;
            default:
                // Limit for live content
                SettingGeneralActivity activity1 = this.activity;
                Toasty.makeText(activity1, "Changed limit (" + limitValue + ")", 1);
                activity1.liveLimit = limitValue;
                activity1.updateLimitTexts();
                break;
        }
    }
}
