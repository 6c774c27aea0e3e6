package callbacks;

import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import app.iptv.util.PlayerUtils;

import download.YouTubeVideoLoader;

import model.DownloadItem;

import oblenia.player.R;
import oblenia.player.activity.DetailsMovieActivity;

/**
 * The movie details screen's download button (ll_download). It queues the movie with the same
 * checks as an episode download (TaskDispatcher.startSeriesDownload): downloads on, a network of
 * an allowed type, storage permission, and not already queued or on disk.
 */
public final class VideoRenderer implements View.OnClickListener {

    public final DetailsMovieActivity activity;
    public final int kind;

    public VideoRenderer(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DetailsMovieActivity activity = this.activity;
        if (!NetworkUtils.isConnected(activity)) {
            Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
            return;
        }
        if (!YouTubeVideoLoader.isAllowed(activity, activity.prefs)) {
            Toasty.makeText(activity, activity.getString(R.string.err_download_network_restricted), 2);
            return;
        }
        // Without the permission a request is launched and the user taps again after granting it.
        if (!Boolean.TRUE.equals(activity.checkStoragePermission())) {
            return;
        }
        if (activity.downloadState.downloading) {
            Toasty.makeText(activity, activity.getString(R.string.downloading), 2);
            return;
        }
        String extension = activity.downloadState.containerExtension;
        if (extension == null || extension.isEmpty()) {
            extension = "mp4";
        }
        if (extension.startsWith(".")) {
            extension = extension.substring(1);
        }
        String displayExtension = PlayerUtils.ensureDotExtension(extension);
        if (activity.playbackStorage.isDownloaded("download_movie", activity.streamId, displayExtension)) {
            Toasty.makeText(activity, activity.getString(R.string.already_download), 2);
            return;
        }
        // storage path, then movies/<profile>/<user>/<id>.<ext>, as episodes go under series/.
        String localPath = activity.prefs.getStoragePath("") + "movies/" + activity.prefs.getProfileName()
                + "/" + activity.prefs.getUserName() + "/" + activity.streamId + "." + extension;
        DownloadItem item = new DownloadItem(activity.movieData.name, activity.streamId,
                activity.movieData.image, localPath, displayExtension);
        item.type = "download_movie";
        activity.adHelper.addDownload("download_movie", item);
    }
}
