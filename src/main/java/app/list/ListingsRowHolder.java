package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home row holding a nested list (HomeCategory type "listings"). HomeAdapter assigns recyclerView
 * after inflating.
 */
public final class ListingsRowHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public ListingsRowHolder(View itemView) {
        super(itemView);
    }
}
