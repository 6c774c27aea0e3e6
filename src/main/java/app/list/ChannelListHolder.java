/*
 * Holds the number, logo, name and container views of a channel row; the constructor leaves them
 * null, and ListAdapter assigns them right after creating the holder.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;


public final class ChannelListHolder extends RecyclerView.ViewHolder {
    public TextView numberText;
    public ImageViewRound logoImage;
    public TextView nameText;
    public LinearLayout channelsContainer;

    public ChannelListHolder(View itemView) {
        super(itemView);
    }
}
