/*
 * Holds the three views of a downloads row: the clickable container, the cover image and the
 * title. They are looked up once when the row is inflated, so DownloadAdapter can bind each
 * position without searching the view again.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

/**
 * One downloaded video of the downloads screen (row_download).
 */
public final class DownloadHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView cover;
    public final TextView title;

    public DownloadHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.ll_download_item);
        cover = itemView.findViewById(R.id.iv_download_cover);
        title = itemView.findViewById(R.id.tv_download_title);
    }
}
