/*
 * Holds a row's container, icon and title; the constructor leaves these fields null, so the
 * creator must set them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class RelativeItemHolder extends RecyclerView.ViewHolder {

    public RelativeLayout container;
    public ImageView icon;
    public TextView title;

    public RelativeItemHolder(View itemView) {
        super(itemView);
    }
}
