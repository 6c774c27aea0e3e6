/*
 * Holds the views of one catch-up category row: the row layout, its name label and its icon. Each
 * is looked up once by id when the holder is built, so binding can reuse it.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

public final class CatchUpCategoryViewHolder extends RecyclerView.ViewHolder {

    public final RelativeLayout catLayout;
    public final TextView catText;
    public final ImageView catchUpIcon;

    public CatchUpCategoryViewHolder(View itemView) {
        super(itemView);
        this.catText = itemView.findViewById(R.id.tv_cat);
        this.catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        this.catLayout = itemView.findViewById(R.id.rl_cat);
    }
}
