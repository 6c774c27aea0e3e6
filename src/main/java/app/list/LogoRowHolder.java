package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A home row holding a nested list (HomeCategory type "logo"). HomeAdapter assigns recyclerView
 * after inflating.
 */
public final class LogoRowHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public LogoRowHolder(View itemView) {
        super(itemView);
    }
}
