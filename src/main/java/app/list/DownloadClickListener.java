/*
 * Handles taps on an episode row's controls, with the branch chosen by action. Action 0 passes the
 * row position to the activity's ad helper click handler, and 1 cancels the tapped episode's
 * download and refreshes the adapter's progress. Any other value asks the adapter callback to
 * start a series download. Each branch reads the row position from the holder at click time rather
 * than at bind time, so a row that has moved reports the item it shows now.
 */
package app.list;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;
import oblenia.player.activity.DetailsSeriesActivity;
import oblenia.player.activity.DownloadService;

import java.util.ArrayList;

import model.EpisodeItem;

public final class DownloadClickListener implements View.OnClickListener {

    /**
     * Picks the onClick branch: 0, 1, or any other value, which falls to the default
     * series-download path.
     */
    public final int action;
    public final EpisodeAdapter adapter;
    public final EpisodeHolder holder;

    public DownloadClickListener(EpisodeAdapter adapter, EpisodeHolder holder, int action) {
        this.action = action;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                // Nothing happens when no callback is set or when holder.getBindingAdapterPosition() returns
                // RecyclerView.NO_POSITION.
                if (adapter.callback != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem episode = (EpisodeItem) adapter.episodes.get(position);
                        ((DetailsSeriesActivity) adapter.callback.target).adHelper.onItemClick(position);
                    }
                }
                break;
            case 1:
                if (adapter.callback != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        EpisodeItem episode = (EpisodeItem) adapter.episodes.get(position);
                        DetailsSeriesActivity activity = (DetailsSeriesActivity) adapter.callback.target;
                        int initialValue = DetailsSeriesActivity.initialValue;
                        if (episode != null) {
                            String streamId = episode.id;
                            // The cancel intent is sent only when downloads are enabled on the
                            // activity and isEpisodeDownloaded reports true for this episode id;
                            // otherwise the tap does nothing visible.
                            if (activity.downloadEnabled && DetailsSeriesActivity.isEpisodeDownloaded(streamId)) {
                                Intent intent = new Intent(activity, DownloadService.class);
                                intent.setAction("com.mydownload.action.CANCEL_SINGLE");
                                intent.putExtra("stream_id", streamId);
                                activity.startService(intent);
                                Toasty.makeText(activity, activity.getString(R.string.download_cancelled), 3);
                                if (activity.episodesAdapter != null) {
                                    // The adapter gets a new ArrayList copied from
                                    // H, not the service's own collection.
                                    activity.episodesAdapter.updateDownloadProgress(new ArrayList<>(DownloadService.H));
                                }
                            }
                        }
                    }
                }
                break;
            // Any action other than 0 or 1 lands here, with the same guards against a missing
            // callback and an unbound row as the branches above.
            default:
                if (adapter.callback != null) {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        adapter.callback.startSeriesDownload((EpisodeItem) adapter.episodes.get(position));
                    }
                }
                break;
        }
    }
}
