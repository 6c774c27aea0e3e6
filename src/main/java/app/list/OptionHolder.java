/*
 * Keeps a sign-in chooser tile's container, icon and title, found once at inflation. OptionAdapter
 * fills the icon and title from a MenuItem2 and puts the kind 25 click handler on the container.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

/** A tile of the sign-in chooser: its icon and title (row_option). */
public final class OptionHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final ImageView icon;
    public final TextView title;

    public OptionHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.ll_option);
        icon = itemView.findViewById(R.id.iv_option);
        title = itemView.findViewById(R.id.tv_option);
    }
}
