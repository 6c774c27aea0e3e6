/*
 * Handles the toolbar buttons on the single-stream screen. Actions 0 to 2 each open one screen
 * through the local startActivity helper, and any other action clears the login type and returns
 * to player selection. The logout path matches the one in LocalStorageClickListener.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import oblenia.player.activity.DownloadActivity;
import oblenia.player.activity.NotificationsActivity;
import oblenia.player.activity.SelectPlayerActivity;
import oblenia.player.activity.SettingActivity;
import oblenia.player.activity.SingleStreamActivity;
import prefs.AppPreferences;

public final class SingleStreamClickListener implements View.OnClickListener {
    private final int action;
    private final SingleStreamActivity activity;

    public SingleStreamClickListener(SingleStreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                startActivity(SettingActivity.class);
                break;
            case 1:
                startActivity(NotificationsActivity.class);
                break;
            case 2:
                startActivity(DownloadActivity.class);
                break;
            default: {
                new AppPreferences(activity, 6);
                // After "login_type" is reset to "none", later reads of this key by other screens
                // take the non-playlist route.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0).edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP with finish() removes this screen from the back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }

    /**
     * Starts the given screen with a plain Intent that carries no extras or flags.
     */
    private void startActivity(Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
