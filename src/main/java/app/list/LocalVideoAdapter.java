package app.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.LocalStorageCallback;
import app.core.utils.GeneralUtils;

import model.LocalVideoItem;

import oblenia.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of local videos (LocalStorageActivity). A tap plays the video through ItemClickListener3
 * kind 3, which finds the tapped path in allItems.
 */
public final class LocalVideoAdapter extends RecyclerView.Adapter {

    public final List items;
    public final List allItems;
    public final LocalStorageCallback listener;

    public LocalVideoAdapter(ArrayList items, LocalStorageCallback listener) {
        this.items = items;
        // The list as it was when the adapter was made, in the order the screen shows it.
        this.allItems = new ArrayList(items);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(GeneralUtils.inflateView(parent, R.layout.row_local_video, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoHolder row = (VideoHolder) holder;
        row.title.setText(((LocalVideoItem) items.get(position)).title);
        row.itemView.setOnClickListener(new ItemClickListener3(this, position, 3));
    }

    public static final class VideoHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public VideoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_video_title);
        }
    }
}
