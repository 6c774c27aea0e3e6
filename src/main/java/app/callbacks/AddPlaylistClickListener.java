/*
 * Handles clicks on the add-playlist screen, with the integer mode choosing the action. Modes 0
 * and 1 call setBrowseMode with true and false. Mode 2 validates the form and starts a login. Mode
 * 3 goes back to the users list. Any other value requests a media permission or opens a file
 * picker through the activity's browseLauncher or pickLauncher. Everything is read from and
 * written to public fields of AddPlaylistActivity, so its inputs, browseSelected and selectedPath
 * must exist before the first click.
 */
package app.callbacks;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.async.LoginTask;
import app.iptv.dispatch.TaskDispatcher;
import app.iptv.util.PlayerUtils;

import oblenia.player.R;
import oblenia.player.activity.AddPlaylistActivity;
import oblenia.player.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button needs its own instance created with the matching mode.
     */
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0 -> {
                activity.setBrowseMode(true);
            }
            case 1 -> {
                activity.setBrowseMode(false);
            }
            case 2 -> {
                // Clears any earlier error first, so a field the user has since filled no longer
                // shows the old message.
                activity.nameInput.setError(null);
                if (TextUtils.isEmpty(activity.nameInput.getText().toString())) {
                    activity.nameInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                    activity.nameInput.requestFocus();
                } else if (Boolean.TRUE.equals(activity.browseSelected) && activity.selectedPath.isEmpty()) {
                    Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0);
                } else if (Boolean.FALSE.equals(activity.browseSelected) && TextUtils.isEmpty(activity.urlInput.getText().toString())) {
                    activity.urlInput.setError(PlayerUtils.highlightText(activity.getString(R.string.err_cannot_empty)));
                    activity.urlInput.requestFocus();
                } else if (Boolean.FALSE.equals(activity.browseSelected) && !NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    // A typed URL is trimmed, while a picked path is passed exactly as the result
                    // callback stored it.
                    String userUrl = Boolean.TRUE.equals(activity.browseSelected) ?
                            activity.selectedPath : activity.urlInput.getText().toString().trim();
                    // execute starts the login asynchronously, so this handler returns without
                    // waiting for it.
                    new LoginTask(activity, activity.browseSelected, userUrl, new TaskDispatcher(activity, 15)).execute();
                }
            }
            case 3 -> {
                Intent intent = new Intent(activity, UsersListActivity.class);
                // CLEAR_TOP removes any activities above an existing UsersListActivity, and
                // finish() drops this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
            }
            default -> {
                String permission;
                // The permission depends on the API level: 33 and above asks for READ_MEDIA_AUDIO,
                // 29 to 32 for READ_EXTERNAL_STORAGE, and older releases for
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permission = Manifest.permission.READ_MEDIA_AUDIO;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = Manifest.permission.READ_EXTERNAL_STORAGE;
                } else {
                    permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                }

                boolean denied = androidx.core.content.ContextCompat.checkSelfPermission(activity, permission)
                        != PackageManager.PERMISSION_GRANTED;
                // When permission is missing this click only requests it and does not open the
                // picker, so the user has to tap again after granting.
                if (denied) {
                    activity.browseLauncher.launch(permission);
                } else {
                    // Resets the browse button's look and label before picking;
                    // AddPlaylistResultCallback sets them again when a valid file comes back.
                    activity.btnBrowse.setBackgroundResource(R.drawable.focused_btn_primary);
                    activity.tvBrowse.setText("");
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("audio/*");
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, AddPlaylistActivity.playlistMimeTypes);
                    activity.pickLauncher.launch(intent);
                }
            }
        }
    }
}
