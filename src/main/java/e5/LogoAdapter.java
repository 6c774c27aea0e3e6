/*
 * Fills a RecyclerView row with square logo images: each list item is turned into a string
 * address, and Picasso loads it into an ImageView that is built in code rather than inflated.
 */
package e5;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The app's adapter for a home "logo" row (HomeAdapter kind 0): one image per item, each item
 * being the logo's address.
 */
public final class LogoAdapter extends RecyclerView.Adapter {

    public final List items;

    public LogoAdapter(List items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the row shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView logo = new ImageView(parent.getContext());
        // Converts 64 density-independent pixels to raw pixels, for example 128 at density 2.0.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        logo.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass around the bare
        // ImageView.
        return new RecyclerView.ViewHolder(logo) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String url = String.valueOf(items.get(position));
        if (!url.isEmpty()) {
            Picasso.get().load(url).into((ImageView) holder.itemView);
        }
    }
}
