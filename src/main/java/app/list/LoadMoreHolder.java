/*
 * Holds the load-more button and its count label, found by id when the holder is built;
 * LoadMoreAdapter sets the button's opacity, click listener and count text on each bind.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class LoadMoreHolder extends RecyclerView.ViewHolder {
    public final TextView loadMoreButton;
    public final TextView countText;

    public LoadMoreHolder(View itemView) {
        super(itemView);
        this.loadMoreButton = itemView.findViewById(R.id.btn_load_more);
        this.countText = itemView.findViewById(R.id.tv_load_more_count);
    }
}
