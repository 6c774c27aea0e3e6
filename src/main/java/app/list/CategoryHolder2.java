/*
 * Holds the two label and indicator pairs of a category row, one pair for the TV box layout and
 * one for mobile, looked up once when the holder is created.
 */
package app.list;

import android.view.View;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class CategoryHolder2 extends RecyclerView.ViewHolder {
    public final TextView tvLabel;
    public final TextView mobileLabel;
    public final View tvIndicator;
    public final View mobileIndicator;

    public CategoryHolder2(View itemView) {
        super(itemView);
        mobileLabel = itemView.findViewById(R.id.tv_cat_mob);
        mobileIndicator = itemView.findViewById(R.id.vw_cat_mob);
        tvLabel = itemView.findViewById(R.id.tv_cat_tv);
        tvIndicator = itemView.findViewById(R.id.vw_cat_tv);
    }
}
