/*
 * Lists the radio stations. Each row shows the station name and a logo loaded by Picasso, with the
 * live placeholder covering loading and failure. The row's container gets a ClickDispatcher of
 * kind 22 that carries this adapter and the row holder.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.callbacks.ClickDispatcher;
import app.callbacks.RadioActivityHolder;
import model.ChannelItem;
import oblenia.player.R;

/**
 * The stations of the radio screen. A tap (ClickDispatcher 22) plays the station.
 */
public final class RadioAdapter extends RecyclerView.Adapter<RadioItemHolder> {

    public final RadioActivityHolder activityHolder;
    /**
     * Raw list: every element must be a ChannelItem, because onBindViewHolder casts it.
     */
    public final ArrayList items;

    public RadioAdapter(RadioActivityHolder activityHolder, ArrayList items) {
        this.activityHolder = activityHolder;
        this.items = items;
    }

    @Override
    public RadioItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RadioItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_radio_station, parent, false));
    }

    @Override
    public void onBindViewHolder(RadioItemHolder holder, int position) {
        ChannelItem item = (ChannelItem) items.get(position);
        holder.title.setText(item.name);
        // An empty logo is loaded as the text "null", so the placeholder shows.
        Picasso.get().load(item.iconUrl == null || item.iconUrl.isEmpty() ? "null" : item.iconUrl)
                .placeholder(R.drawable.placeholder_live).error(R.drawable.placeholder_live).into(holder.logo);
        // The dispatcher is set anew on every bind, so a recycled row dispatches for the station
        // it shows now.
        holder.container.setOnClickListener(new ClickDispatcher(22, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
