package common;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.SettingGeneralLimitListener;
import app.model.ReloadHourOption;
import dialogs.DialogHelper;
import oblenia.player.R;
import oblenia.player.activity.SettingGeneralActivity;

/**
 * Clicks of the general settings screen: 0 closes it, 1 picks the recently-added movie limit and
 * any other kind the live one. The picked limit goes to SettingGeneralLimitListener, which keeps it
 * on the screen until Save.
 */
public final class GeneralClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingGeneralActivity activity;

    public GeneralClickListener(SettingGeneralActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        ArrayList<ReloadHourOption> options = new ArrayList<>();
        for (int limit = 10; limit <= 100; limit += 10) {
            options.add(new ReloadHourOption(limit, String.valueOf(limit)));
        }
        if (kind == 1) {
            DialogHelper.showSelectionDialog(activity, options, activity.movieLimit,
                    activity.getString(R.string.recently_add) + " - " + activity.getString(R.string.movies_home),
                    new SettingGeneralLimitListener(activity, 0));
        } else {
            DialogHelper.showSelectionDialog(activity, options, activity.liveLimit,
                    activity.getString(R.string.recently_add) + " - " + activity.getString(R.string.live_tv_home),
                    new SettingGeneralLimitListener(activity, 1));
        }
    }
}
