/*
 * Lists the episodes of a series in DetailsSeriesActivity. Each row shows its image, title, saved
 * watch progress, star rating and duration, and in download mode it also shows the download state.
 * The owner pushes download progress in through updateDownloadProgress. That progress is kept per
 * episode id in downloadProgress, and notifyEpisodeChanged redraws only the rows whose progress
 * changed or ended. While binding, the adapter queries the DatabaseHelper for the saved playback
 * position and whether the episode has been downloaded. It then hands taps to
 * DownloadClickListener (kind 0 for the row, 1 for cancel, 2 for download) and long presses to
 * ItemLongClickListener.
 */
package app.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.nemosofts.utils.FormatUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.ImageCallback;
import app.iptv.util.PlayerUtils;
import app.dispatch.TaskRunner;
import app.iptv.dispatch.TaskDispatcher;
import model.DownloadItem;
import model.EpisodeItem;
import app.core.utils.GeneralUtils;


import oblenia.player.R;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.utils.helper.DatabaseHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class EpisodeAdapter extends RecyclerView.Adapter {

    public final DetailsSeriesActivity activity;
    /**
     * Created from the activity and queried on every bind, for seek positions and for download
     * records.
     */
    public final DatabaseHelper helper;
    public final List<EpisodeItem> episodes;
    public final TaskDispatcher callback;
    public final String seriesId;
    /**
     * When false, the download views stay hidden and updateDownloadProgress returns at once.
     */
    public final boolean downloadMode;
    /**
     * Maps episode id to its last reported percentage. Having an entry is what marks a download as
     * active when the row is bound.
     */
    public final HashMap<String, Integer> downloadProgress = new HashMap<>();

    public EpisodeAdapter(DetailsSeriesActivity activity, ArrayList<EpisodeItem> episodes, String seriesId, boolean downloadMode, TaskDispatcher callback) {
        this.activity = activity;
        this.episodes = episodes;
        this.callback = callback;
        this.seriesId = seriesId;
        this.downloadMode = downloadMode;
        helper = new DatabaseHelper(activity);
    }

    /**
     * Finds the first episode with this id by linear search and redraws that row; an unknown id
     * changes nothing.
     */
    public final void notifyEpisodeChanged(String episodeId) {
        int index = -1;
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).id.equals(episodeId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    /**
     * Only non-null items of type "download_episode" count. A row is redrawn only when its value
     * changes: 40 followed by 40 does nothing, while 40 followed by 55 redraws the row.
     */
    public final void updateDownloadProgress(ArrayList<DownloadItem> dataList) {
        if (!downloadMode) return;
        HashSet<String> activeEpisodeIds = new HashSet<>();
        for (DownloadItem item : dataList) {
            if (item != null && "download_episode".equals(item.type)) {
                String episodeId = item.streamId;
                activeEpisodeIds.add(episodeId);
                int newProgress = item.progress;
                Integer oldProgress = downloadProgress.get(episodeId);
                // The Integer is unboxed for the comparison, so values are compared, not objects.
                if (oldProgress == null || oldProgress != newProgress) {
                    downloadProgress.put(episodeId, newProgress);
                    notifyEpisodeChanged(episodeId);
                }
            }
        }
        // Drop entries whose download is no longer active
        Iterator<Map.Entry<String, Integer>> iterator = downloadProgress.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = iterator.next();
            if (!activeEpisodeIds.contains(entry.getKey())) {
                iterator.remove();
                // Redrawing after removal rebinds the row without a map entry, so it changes from
                // downloading to downloaded or back to download.
                notifyEpisodeChanged(entry.getKey());
            }
        }
    }

    @Override
    public final int getItemCount() {
        return episodes.size();
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GeneralUtils.inflateView(parent, R.layout.row_list_episodes, parent, false);
        return new EpisodeHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        EpisodeHolder containerHolder = (EpisodeHolder) mHolder;
        EpisodeItem episodeItem = episodes.get(position);

        // Load the episode image, or run the fallback when no image URL is set
        try {
            String imageUrl = episodeItem.coverUrl;
            // The same fallback runs directly when the URL is empty and is handed to the Picasso
            // callback otherwise.
            TaskRunner fallback = new TaskRunner(22, this, containerHolder);
            if (TextUtils.isEmpty(imageUrl)) {
                fallback.run();
            } else {
                RequestCreator request = Picasso.get().load(imageUrl);
                // The image is resized to 450x300 and centre-cropped, and the horizontal
                // placeholder shows both while loading and on error.
                request.resize(450, 300);
                request.centerCrop();
                request.placeholder(R.drawable.placeholder_horizontal);
                request.error(R.drawable.placeholder_horizontal);
                request.into(containerHolder.episodeImage, new ImageCallback(fallback, 7));
            }
        } catch (Exception e) {
            containerHolder.episodeImage.setImageResource(R.drawable.placeholder_horizontal);
        }

        containerHolder.episodeTitle.setText(episodeItem.title);
        try {
            // Saved positions are looked up under "epi_seek" by episode id and title, and only a
            // positive value shows the bar. A value beyond int range makes toIntExact throw, which
            // hides the bar.
            long seekTime = helper.getPlaybackPosition("epi_seek", episodeItem.id, episodeItem.title);
            if (seekTime > 0) {
                containerHolder.progressBar.setVisibility(View.VISIBLE);
                containerHolder.progressBar.setProgress(Math.toIntExact(seekTime));
            } else {
                containerHolder.progressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            containerHolder.progressBar.setVisibility(View.GONE);
        }

        // Maps a 1..10 rating onto the 1..5 stars of the rating bar
        float rate = 0;
        if (!TextUtils.isEmpty(episodeItem.rating)) {
            try {
                // For example, "10" gives 9*4/9+1 = 5 stars, "1" gives 1, and "5.5" gives 3. A
                // value that cannot be parsed leaves the rating at 0.
                rate = (float) ((Double.parseDouble(episodeItem.rating) - 1.0) * 4.0 / 9.0 + 1.0);
            } catch (Exception e) {
            }
        }
        containerHolder.ratingBar.setRating(rate);
        try {
            containerHolder.duration.setText(FormatUtils.formatTimeDuration(episodeItem.duration));
        } catch (Exception e) {
            // If formatting the duration fails, the row shows "0".
            containerHolder.duration.setText("0");
        }

        containerHolder.container.setOnClickListener(new DownloadClickListener(this, containerHolder, 0));
        containerHolder.container.setOnLongClickListener(new ItemLongClickListener(this, containerHolder, 0));

        View downloadStatusLayout = containerHolder.downloadStatusLayout;
        TextView tvDownloadStatus = containerHolder.downloadStatusText;
        ImageView ivDownloadIcon = containerHolder.downloadIcon;
        ImageView ivCancelDownload = containerHolder.cancelIcon;

        // Outside download mode, the status views are cleared and their listeners removed, because
        // recycled holders may carry state from download mode; the bind then ends early.
        if (!downloadMode) {
            downloadStatusLayout.setVisibility(View.GONE);
            tvDownloadStatus.setText("");
            ivDownloadIcon.setOnClickListener(null);
            ivCancelDownload.setVisibility(View.GONE);
            ivCancelDownload.setOnClickListener(null);
            return;
        }

        downloadStatusLayout.setVisibility(View.VISIBLE);
        // Cleared first so that only the not-downloaded state attaches a download listener again.
        ivDownloadIcon.setOnClickListener(null);

        String ext = episodeItem.containerExtension;
        // The extension is put into dotted form before it is looked up in the database.
        String finalContainerExt = PlayerUtils.ensureDotExtension(ext);

        boolean isDownloaded = helper.isDownloaded("download_episode", episodeItem.id, finalContainerExt);
        Integer progressFromMap = downloadProgress.get(episodeItem.id);
        Context context = activity;

        // An active entry is checked before the downloaded flag, so an episode that is being
        // downloaded again shows as downloading.
        if (progressFromMap != null) {
            // Clamped to 0..100, so 130 shows as 100 and -5 shows as 0.
            int p = Math.max(0, Math.min(100, progressFromMap));
            // The "%s %d%%" format puts the downloading label first, followed by a number and a
            // percent sign such as 42%.
            tvDownloadStatus.setText(String.format(Locale.getDefault(), "%s %d%%", context.getString(R.string.downloading), p));
            ivDownloadIcon.setImageResource(R.drawable.iv_downloading);
            ivDownloadIcon.setEnabled(false);
            ivDownloadIcon.setAlpha(0.5f);
            ivCancelDownload.setVisibility(View.VISIBLE);
            ivCancelDownload.setAlpha(1f);
            ivCancelDownload.setEnabled(true);
            ivCancelDownload.setOnClickListener(new DownloadClickListener(EpisodeAdapter.this, containerHolder, 1));
        } else if (isDownloaded) {
            // Once downloaded, the icon shows a check and is disabled, and there is no cancel
            // action.
            tvDownloadStatus.setText(context.getString(R.string.downloaded));
            ivDownloadIcon.setImageResource(R.drawable.ic_check);
            ivDownloadIcon.setEnabled(false);
            ivDownloadIcon.setAlpha(0.5f);
            ivCancelDownload.setVisibility(View.GONE);
            ivCancelDownload.setOnClickListener(null);
        } else {
            // Only this state makes the download icon clickable, through listener kind 2.
            tvDownloadStatus.setText(context.getString(R.string.download));
            ivDownloadIcon.setImageResource(R.drawable.iv_downloading);
            ivDownloadIcon.setEnabled(true);
            ivDownloadIcon.setAlpha(1f);
            ivDownloadIcon.setOnClickListener(new DownloadClickListener(EpisodeAdapter.this, containerHolder, 2));
            ivCancelDownload.setVisibility(View.GONE);
            ivCancelDownload.setOnClickListener(null);
        }
    }
}
