/*
 * Adapter with two modes, fixed by the constructor used. Mode 0 shows live channel cards in square
 * cells, sized with DeviceUtils.getColumnWidth (given 8 on a TV box and 7 otherwise), and uses
 * stable ids. Mode 1 shows ReloadHourOption radio buttons and checks the one whose value equals
 * columnWidth. Taps in both modes go to a ClickDispatcher, with code 10 for cards and 23 for radio
 * buttons.
 */
package app.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.DeviceUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.ClickDispatcher;
import model.ChannelItem;
import app.model.ReloadHourOption;
import app.core.utils.GeneralUtils;


import oblenia.player.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {

    /**
     * A raw list: ChannelItem elements in mode 0 and ReloadHourOption elements in mode 1.
     */
    public final List items;
    /**
     * Holds the SelectionListener in mode 0 and the Boolean TV-box flag in mode 1.
     */
    public final Object listener;

    /**
     * In mode 0, the pixel side of each square cell; in mode 1, the value of the currently chosen
     * option.
     */
    public int columnWidth;

    /**
     * The adapter's mode, separate from the viewType argument of onCreateViewHolder, which is
     * ignored.
     */
    public final int viewType;

    public MultiTypeAdapter(Context context, List<ChannelItem> list, SelectionListener index) {
        viewType = 0;
        items = list;
        listener = index;
        int panes = DeviceUtils.getColumnWidth(context, DeviceUtils.isTvBox(context) ? 8 : 7, 0);
        columnWidth = panes;
        // Stable ids are on only in mode 0, where getItemId returns the position.
        setHasStableIds(true);
    }

    public MultiTypeAdapter(Context context, ArrayList items, int columnWidth) {
        super();
        viewType = 1;
        this.items = items;
        this.columnWidth = columnWidth;
        listener = DeviceUtils.isTvBox(context);
    }

    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
                return items.size();
            default:
                ArrayList dynamicItems = (ArrayList) items;
                return dynamicItems.size();
        }
    }

    @Override
    public long getItemId(int position) {
        switch (viewType) {
            case 0:
                return position;
            default:
                // In mode 1, the base implementation returns RecyclerView.NO_ID.
                return super.getItemId(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View viewshow = GeneralUtils.inflateView(parent, R.layout.row_list_live, parent, false);
                return new MovieCardHolder2(viewshow, columnWidth);
            default:
                View view = GeneralUtils.inflateView(parent, R.layout.row_radio_button, parent, false);
                return new RadioHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        switch (viewType) {
            case 0:
                MovieCardHolder2 holder = (MovieCardHolder2) mHolder;
                ChannelItem item = (ChannelItem) items.get(position);

                // An empty name hides the title instead of showing a blank line.
                if(item.name.isEmpty()){
                    holder.title.setVisibility(View.GONE);
                } else {
                    holder.title.setText(item.name);
                    holder.title.setVisibility(View.VISIBLE);
                }
                // Channel cards never show the star row.
                holder.stars.setVisibility(View.GONE);
                try {
                    String imageUrl = item.iconUrl;
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        RequestCreator request = Picasso.get().load(imageUrl);
                        Bitmap.Config config = Bitmap.Config.RGB_565;
                        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha.
                        request.config(config);
                        request.placeholder(R.drawable.placeholder_live);
                        request.error(R.drawable.placeholder_live);
                        request.into(holder.image, null);
                    } else {
                        // Set placeholder if no image URL is available
                        holder.image.setImageResource(R.drawable.placeholder_live);
                    }
                } catch (Exception e) {
                    // Set placeholder on error
                    holder.image.setImageResource(R.drawable.placeholder_live);
                }

                holder.card.setOnClickListener(new ClickDispatcher(10, this, holder));
                break;
            default:
                RadioHolder rbHolder = (RadioHolder) mHolder;
                ArrayList dynamicItems = (ArrayList) items;
                ReloadHourOption option = (ReloadHourOption) dynamicItems.get(position);

                rbHolder.radio.setText(option.text);
                // Only the option whose value equals columnWidth is checked; for example, with
                // columnWidth 6 only the option with value 6 is checked.
                rbHolder.radio.setChecked(columnWidth == option.value);

                // On a TV box, focus moves to the checked option.
                if (Boolean.TRUE.equals((Boolean) listener) && columnWidth == option.value) {
                    rbHolder.radio.requestFocus();
                }

                rbHolder.radio.setOnClickListener(new ClickDispatcher(23, this, rbHolder));
                break;
        }
    }
}
