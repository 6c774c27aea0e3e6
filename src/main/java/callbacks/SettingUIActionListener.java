package callbacks;

import android.view.View;

import java.util.ArrayList;

import app.callbacks.MultiCallback;
import app.model.ReloadHourOption;
import dialogs.DialogHelper;
import oblenia.player.R;
import oblenia.player.activity.SettingUIActivity;

/**
 * The blur radius row of the UI settings screen: opens the radius picker, whose choice
 * MultiCallback (any kind but 2) keeps on the screen until Save.
 */
public final class SettingUIActionListener implements View.OnClickListener {
    public final int kind;
    public final SettingUIActivity activity;

    public SettingUIActionListener(SettingUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ReloadHourOption> options = new ArrayList<>();
        for (int radius = 10; radius <= 100; radius += 10) {
            options.add(new ReloadHourOption(radius, String.valueOf(radius)));
        }
        DialogHelper.showSelectionDialog(activity, options, activity.blurRadius,
                activity.getString(R.string.blur_radius), new MultiCallback(activity, kind));
    }
}
