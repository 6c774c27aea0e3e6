package app.list;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageViewRound;

import recycler.RecyclerItemHolder;

/**
 * The constructor finds no views, so the creating code must assign both fields before binding.
 */
public final class PosterHolder extends RecyclerItemHolder {
    public ImageViewRound posterView;
    public RelativeLayout posterContainer;

    public PosterHolder(View itemView) {
        super(itemView);
    }
}
