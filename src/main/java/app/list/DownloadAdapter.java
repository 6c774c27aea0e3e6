/*
 * Lists the downloaded videos. Each row shows the item's name and a cover loaded by Picasso, with
 * the vertical placeholder shown while loading and on failure. The row's container gets a
 * ClickDispatcher of kind 14 that carries this adapter and the row's holder.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callbacks.ClickDispatcher;
import app.licenses.ComponentHolder;
import model.DownloadItem;
import oblenia.player.R;

/**
 * The downloaded videos. A tap (ClickDispatcher 14) plays the file; holder.target is the
 * DownloadActivity.
 */
public final class DownloadAdapter extends RecyclerView.Adapter<DownloadHolder> {

    public final ComponentHolder holder;
    /**
     * Raw list: every element must be a DownloadItem, because onBindViewHolder casts it and any
     * other type throws ClassCastException.
     */
    public final ArrayList items;

    public DownloadAdapter(ComponentHolder holder, ArrayList items) {
        this.holder = holder;
        this.items = items;
    }

    @Override
    public DownloadHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownloadHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false));
    }

    @Override
    public void onBindViewHolder(DownloadHolder viewHolder, int position) {
        DownloadItem item = (DownloadItem) items.get(position);
        viewHolder.title.setText(item.name);
        // An empty cover is loaded as the text "null", so the placeholder shows.
        Picasso.get().load(item.cover == null || item.cover.isEmpty() ? "null" : item.cover)
                .placeholder(R.drawable.placeholder_vertical).error(R.drawable.placeholder_vertical).into(viewHolder.cover);
        // A new dispatcher is set on every bind, so a recycled row always carries the holder it is
        // bound to now, not the one from its earlier position.
        viewHolder.container.setOnClickListener(new ClickDispatcher(14, this, viewHolder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
