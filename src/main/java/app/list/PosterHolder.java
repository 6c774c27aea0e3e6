/*
 * Holds a poster image and its container; both stay null after construction until the creating
 * code assigns them.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;


public final class PosterHolder extends RecyclerView.ViewHolder {
    public ImageViewRound posterView;
    public RelativeLayout posterContainer;

    public PosterHolder(View itemView) {
        super(itemView);
    }
}
