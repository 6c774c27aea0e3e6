/*
 * Handles the two buttons on the local-storage screen. Action 0 opens the system video picker
 * through the activity's pickerLauncher. Any other action clears the login type and returns to the
 * player-selection screen.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import oblenia.player.activity.LocalStorageActivity;
import oblenia.player.activity.SelectPlayerActivity;
import prefs.AppPreferences;

public final class LocalStorageClickListener implements View.OnClickListener {
    private final int action;
    private final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // Without storage permission the tap does nothing, and no picker is launched.
                if (activity.hasStoragePermission()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    activity.pickerLauncher.launch(intent);
                }
                break;
            default: {
                new AppPreferences(activity, 6);
                // Setting "login_type" to "none" in this preferences file is the same key that
                // SearchResultCallbacks reads to choose between direct playback and the details
                // screen.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0).edit();
                editor.putString("login_type", "none");
                editor.apply();
                Intent intent = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP together with finish() removes this screen, so going back does not
                // return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from","");
                activity.startActivity(intent);
                activity.finish();
                break;
            }
        }
    }
}
