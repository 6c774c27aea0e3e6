package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A home row that only shows a progress bar (layout_progressbar); nothing is bound. */
public final class ProgressHolder extends RecyclerView.ViewHolder {
    public ProgressHolder(View itemView) {
        super(itemView);
    }
}
