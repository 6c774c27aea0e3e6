/*
 * Holds a header row's nested list, title and icon; the constructor leaves all three null, so the
 * creator must assign them.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.IconView;
import androidx.recyclerview.widget.RecyclerView;


public final class HeaderHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;
    public TextView title;
    public IconView icon;

    public HeaderHolder(View itemView) {
        super(itemView);
    }
}
