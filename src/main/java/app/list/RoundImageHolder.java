/*
 * Holds a row's container, rounded image, title and subtitle; all four start null and must be
 * assigned after construction.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;


public final class RoundImageHolder extends RecyclerView.ViewHolder {
    public LinearLayout container;
    public ImageViewRound image;
    public TextView title;
    public TextView subtitle;

    public RoundImageHolder(View itemView) {
        super(itemView);
    }
}
