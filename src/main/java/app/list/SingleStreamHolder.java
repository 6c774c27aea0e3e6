/*
 * Holds a single-stream row: the name, video URL text, rounded background image and list
 * container. All four are looked up by id once when the holder is created, so the inflated layout
 * must contain each id.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;


import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class SingleStreamHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final TextView url;
    public final ImageViewRound image;
    public final LinearLayout container;

    public SingleStreamHolder(View itemView) {
        super(itemView);

        name = itemView.findViewById(R.id.tv_any_name);
        url = itemView.findViewById(R.id.tv_video_url);
        image = itemView.findViewById(R.id.iv_color_bg);
        container = itemView.findViewById(R.id.ll_single_list);
    }
}
