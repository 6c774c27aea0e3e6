package common;

import android.view.View;

import oblenia.player.activity.SettingFormatActivity;

/**
 * Clicks of the stream format screen: 0 closes it, 1 to 3 pick the format 0 to 2 (the radio
 * buttons rd_1 to rd_3), which ClickDispatcher 1 saves.
 */
public final class FormatClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingFormatActivity activity;

    public FormatClickListener(SettingFormatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.finish();
        } else {
            activity.selectedFormat = kind - 1;
        }
    }
}
