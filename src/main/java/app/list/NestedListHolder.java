package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import e5.g1_2;

/**
 * recyclerView is not set here. The creator must assign it.
 */
public final class NestedListHolder extends g1_2 {

    public RecyclerView recyclerView;

    public NestedListHolder(View itemView) {
        super(itemView);
    }
}
