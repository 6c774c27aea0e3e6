/*
 * Caches every view of one episode row: artwork, title, rating, duration, a progress bar, a
 * download status area with its text, and the download and cancel icons. Each is looked up by id
 * once in the constructor, so binding code and DownloadClickListener reach them through the
 * holder. DownloadClickListener also reads the row's current adapter position from this holder
 * when a tap arrives.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class EpisodeHolder extends RecyclerView.ViewHolder {

    public final TextView episodeTitle, duration;
    public final RatingBar ratingBar;
    public final ImageView episodeImage, downloadIcon, cancelIcon;
    public final RelativeLayout container;
    public final ProgressBar progressBar;
    public final LinearLayout downloadStatusLayout;
    public final TextView downloadStatusText;

    public EpisodeHolder(View itemView) {
        super(itemView);

        episodeImage = itemView.findViewById(R.id.iv_episodes);
        episodeTitle = itemView.findViewById(R.id.tv_episodes);
        ratingBar = itemView.findViewById(R.id.rb_episodes_list);
        duration = itemView.findViewById(R.id.tv_duration);
        container = itemView.findViewById(R.id.rl_episodes);
        progressBar = itemView.findViewById(R.id.pr_episodes);
        downloadStatusLayout = itemView.findViewById(R.id.ll_download_status);
        downloadStatusText = itemView.findViewById(R.id.tv_download_status);
        downloadIcon = itemView.findViewById(R.id.iv_episode_download);
        cancelIcon = itemView.findViewById(R.id.iv_episode_cancel);
    }
}
