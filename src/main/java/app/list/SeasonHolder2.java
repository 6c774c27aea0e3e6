/*
 * Holds a season row's name text and its container, both looked up by id once when the holder is
 * created.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class SeasonHolder2 extends RecyclerView.ViewHolder {
    public final TextView name;
    public final RelativeLayout container;

    public SeasonHolder2(View itemView) {
        super(itemView);
        this.name = itemView.findViewById(R.id.tv_season_name);
        this.container = itemView.findViewById(R.id.rl_season);
    }
}
