/*
 * Caches one season row's name text and clickable container, looked up by id once per holder so
 * that binding reuses them.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class SeasonHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final RelativeLayout container;

    public SeasonHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_season_name);
        container = itemView.findViewById(R.id.rl_season);
    }
}
