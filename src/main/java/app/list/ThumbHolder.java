/*
 * Holds a thumbnail image, its container and the item's root view, each found by id once when the
 * holder is created, so binding code reuses them across recycles.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class ThumbHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbImage;
    public final View thumbContainer;
    public final View itemRoot;

    public ThumbHolder(View itemView) {
        super(itemView);
        this.thumbImage = itemView.findViewById(R.id.iv_thumb);
        this.thumbContainer = itemView.findViewById(R.id.fl_thumb_container);
        this.itemRoot = itemView.findViewById(R.id.ll_item_root);
    }
}
