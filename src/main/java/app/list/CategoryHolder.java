/*
 * Caches the title text and clickable container of one category row, found by id once per holder
 * so rebinding the row needs no further view lookups.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class CategoryHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final RelativeLayout container;

    public CategoryHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_category_name);
        container = itemView.findViewById(R.id.rl_category);
    }
}
