/*
 * Holds a live channel row's logo, name, clickable container and live marker, each found by id in
 * the constructor. ListAdapter's kind 0 binds these, showing the live marker only on the selected
 * row and taking clicks on the container.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class LiveChannelHolder extends RecyclerView.ViewHolder {
    public final ImageView logoImage;
    public final TextView nameText;
    public final RelativeLayout epgContainer;
    public final View liveView;

    public LiveChannelHolder(View itemView) {
        super(itemView);
        this.logoImage = itemView.findViewById(R.id.iv_live_logo);
        this.nameText = itemView.findViewById(R.id.tv_live_name);
        this.epgContainer = itemView.findViewById(R.id.rl_epg_live);
        this.liveView = itemView.findViewById(R.id.vw_live);
    }
}
