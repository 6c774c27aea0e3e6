/*
 * Keeps a station row's clickable container, logo and title. They are found once when the row is
 * inflated, so RadioAdapter can bind the name, logo and click handler without searching the view
 * again.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

/**
 * One station row of the radio screen (row_radio_station).
 */
public final class RadioItemHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container;
    public final ImageView logo;
    public final TextView title;

    public RadioItemHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.ll_radio_item);
        logo = itemView.findViewById(R.id.iv_radio_logo);
        title = itemView.findViewById(R.id.tv_radio_title);
    }
}
