/*
 * Handles the two activity results of the add-playlist screen. Mode 0 receives the permission
 * request's Boolean and only shows a toast. Any other mode takes the file picker's ActivityResult
 * and stores the chosen document. A picked URI whose display name contains ".m3u" becomes the
 * activity's selectedPath and is shown on the browse button. Any other name, or a failure while
 * reading the name, calls resetSelection.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.nemosofts.material.Toasty;

import files.FileUtils;

import oblenia.player.R;
import oblenia.player.activity.AddPlaylistActivity;

public final class AddPlaylistResultCallback implements ActivityResultCallback {

    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistResultCallback(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (mode) {
            case 0 -> {
                // A null result counts as denied, because Boolean.TRUE.equals(null) is false.
                Boolean granted = (Boolean) result;
                Toast.makeText(activity,
                        Boolean.TRUE.equals(granted) ? "Permission granted" : activity.getResources().getString(R.string.err_cannot_use_features),
                        Toast.LENGTH_SHORT).show();
            }
            default -> {
                ActivityResult actionResult = (ActivityResult) result;
                // A cancelled pick, missing data or a null URI returns without touching the
                // current selection.
                if (actionResult != null && actionResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = actionResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            try {
                                String name = FileUtils.getFileName(activity, uri);
                                // This is a substring test, so both "list.m3u8" and "a.m3u.txt"
                                // are accepted, while a null name is rejected.
                                if (name != null && name.contains(".m3u")) {
                                    activity.selectedPath = uri.toString();
                                    activity.tvBrowse.setText(name);
                                    activity.btnBrowse.setBackgroundResource(R.drawable.focused_btn_success);
                                    Toasty.makeText(activity, activity.getString(R.string.added_success), 1);
                                } else {
                                    activity.resetSelection();
                                }
                            } catch (Exception e) {
                                activity.resetSelection();
                            }
                        }
                    }
                }
            }
        }
    }
}
