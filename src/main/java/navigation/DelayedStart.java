package navigation;

import android.content.Intent;

import oblenia.player.activity.DataSyncActivity;
import oblenia.player.activity.DialogActivity;

import prefs.AppPreferences;

import theme.ThemeUtils;

/**
 * The start that DialogActivity posts 2 s after it shows. Kind 0 opens the single-stream home.
 * Kind 1 goes by the saved login type: an Xtream or 1-stream account syncs its content first
 * (DataSyncActivity, which then opens the home), a playlist or local videos open their home, and
 * no account opens the sign-in choice.
 */
public final class DelayedStart implements Runnable {

    public final DialogActivity activity;
    public final int kind;

    public DelayedStart(DialogActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Back may have closed the screen during the wait.
        if (activity.isFinishing()) {
            return;
        }
        if (kind == 0) {
            ThemeUtils.openMainScreen(activity);
            return;
        }
        switch (new AppPreferences(activity).getLoginType()) {
            case "one_ui":
            case "stream":
                activity.startActivity(new Intent(activity, DataSyncActivity.class));
                activity.finish();
                break;
            case "playlist":
            case "videos":
                ThemeUtils.openMainScreen(activity);
                break;
            default:
                DialogActivity.startSelectPlayer(activity);
                break;
        }
    }
}
