package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconView;
import androidx.recyclerview.widget.RecyclerView;

import e5.g1_2;

/**
 * These fields are not set here. The creator must assign them before binding.
 */
public final class HeaderHolder extends g1_2 {

    public RecyclerView recyclerView;
    public TextView title;
    public IconView icon;

    public HeaderHolder(View itemView) {
        super(itemView);
    }
}
