/*
 * Holds a row that contains a nested RecyclerView, which the creator assigns after construction.
 */
package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class NestedListHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public NestedListHolder(View itemView) {
        super(itemView);
    }
}
