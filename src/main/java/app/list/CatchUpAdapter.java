package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClickDispatcher;
import interfaces.CatchUpCallback;
import models.CatchUpCategory;
import app.core.utils.GeneralUtils;

/**
 * Lists catch-up categories. A click passes the bound item straight to the external listener.
 */
public final class CatchUpAdapter extends RecyclerView.Adapter {

    public List items;
    public final List itemsCopy;
    public final boolean showFolderIcon;
    public final CatchUpAdapterCallback listener;
    public CatchUpCallback callback;

    /**
     * Initializes CatchUpAdapter with the provided data list and external listener callback.
     *
     * @param showIcon Whether to show folder icon
     * @param data     The list of catch-up categories.
     * @param listener External listener to handle item selection.
     */
    public CatchUpAdapter(boolean showIcon, ArrayList<CatchUpCategory> data, CatchUpAdapterCallback listener) {
        this.showFolderIcon = showIcon;
        this.items = data;
        // itemsCopy starts as the same list object as items, and items may be reassigned later.
        this.itemsCopy = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rh, final int pos) {
        CatchUpHolder holder = (CatchUpHolder) rh;
        CatchUpCategory item = (CatchUpCategory) this.items.get(pos);

        holder.title.setText(item.name);

        // The icon is set only when enabled. With it off, the image view is left as it is.
        if (showFolderIcon) {
            holder.catchUpIcon.setImageResource(R.drawable.ic_folders);
        }
        // The click captures the item bound now, so a click reports that item until the row is
        // bound again.
        holder.container.setOnClickListener(new ClickDispatcher(9, this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = GeneralUtils.inflateView(parent, R.layout.row_cat_catch_up, parent, false);
        return new CatchUpHolder(v);
    }
}
