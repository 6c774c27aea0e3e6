/*
 * Connects LocalStorageActivity to two inputs: a folder position picked from the folder list, and
 * the result of a permission request. Picking a folder sets selectedFolder, redraws the videos and
 * highlights the row. A granted permission starts a local video load.
 */
package app.callbacks;

import android.widget.Toast;

import models.CatchUpCategory;
import app.list.IndexCallback;
import androidx.activity.result.ActivityResultCallback;

import oblenia.player.R;
import oblenia.player.activity.LocalStorageActivity;

public final class LocalStorageCallback implements ActivityResultCallback, IndexCallback {
    public final LocalStorageActivity activity;

    public LocalStorageCallback(LocalStorageActivity localStorageActivity) {
        this.activity = localStorageActivity;
    }

    private void handleNavItemClick(int i) {
        LocalStorageActivity localStorageActivity = this.activity;
        // selectedFolder is updated before getFilteredVideos is called. The position must lie
        // within folders, or get throws.
        localStorageActivity.selectedFolder = ((CatchUpCategory) localStorageActivity.folders.get(i)).name;
        localStorageActivity.showVideos(localStorageActivity.getFilteredVideos());
        localStorageActivity.folderAdapter.setSelectedPosition(i);
    }

    private void handlePermissionResult(Object obj) {
        Boolean granted = (Boolean) obj;
        int i = LocalStorageActivity.DEFAULT_INDEX;
        LocalStorageActivity localStorageActivity = this.activity;
        // Boolean.TRUE.equals treats a null result as a denial, which shows the error toast
        // instead of loading videos.
        if (Boolean.TRUE.equals(granted)) {
            new core.LocalVideoLoader(localStorageActivity, 6).execute();
            Toast.makeText(localStorageActivity, "Permission granted", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(localStorageActivity, localStorageActivity.getResources().getString(R.string.err_cannot_use_features), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPositionSelected(int i) {
        handleNavItemClick(i);
    }

    @Override
    public void onActivityResult(Object obj) {
        handlePermissionResult(obj);
    }
}
