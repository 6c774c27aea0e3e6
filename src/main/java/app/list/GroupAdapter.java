/*
 * Serves two kinds of list, chosen by whether a listener was given. With a listener, each
 * ActivationCode becomes a row_device_user row showing its username. Without one, each
 * CatchUpCategory becomes a row_home_group header whose tap goes through CategoryOpenListener with
 * this adapter's kind. onMovieClick and onSeriesClick turn a header position and a card position
 * into a details screen, re-reading that category's content from a new ContentStore each time.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.ContentStore;
import app.callbacks.MultiCallback;
import app.core.utils.GeneralUtils;
import app.model.ActivationCode;

import model.Movie;
import model.SeriesItem;

import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.activity.DetailsMovieActivity;
import oblenia.player.activity.DetailsSeriesActivity;

/**
 * Rows grouped under headers. Home rows (the Vibe home pages): items are categories, kind 0
 * movies and any other series; a header opens its category (CategoryOpenListener), and a card
 * tapped in a header's row (ClickDispatcher 16/17, with the header's position) opens its details.
 * Device accounts (SignInDeviceActivity, with its MultiCallback as listener): items are
 * ActivationCodes, one name row each, and a tap signs in to it (ActionClickListener 1).
 */
public final class GroupAdapter extends RecyclerView.Adapter {

    public final Object context;
    public final List items;
    public final Object listener;
    public final int kind;

    /**
     * Home rows: kind tells whether the headers belong to movies (0) or series (any other value).
     */
    public GroupAdapter(Context context, List items, int kind) {
        this.context = context;
        this.items = items;
        this.listener = null;
        this.kind = kind;
    }

    /**
     * Device accounts: kind is fixed at 1, and the non-null listener switches both view creation
     * and binding to name rows.
     */
    public GroupAdapter(Context context, List items, MultiCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.kind = 1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows of one adapter share one holder type, so testing the listener takes the place
        // of getItemViewType.
        if (listener != null) {
            return new UserNameViewHolder(GeneralUtils.inflateView(parent, R.layout.row_device_user, parent, false));
        }
        View view = GeneralUtils.inflateView(parent, R.layout.row_home_group, parent, false);
        HeaderHolder holder = new HeaderHolder(view);
        // The title and the more icon are looked up here and stored on the holder, so
        // onBindViewHolder can use them directly.
        holder.title = view.findViewById(R.id.tv_group_title);
        holder.icon = view.findViewById(R.id.iv_group_more);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (listener != null) {
            UserNameViewHolder row = (UserNameViewHolder) viewHolder;
            row.nameText.setText(((ActivationCode) items.get(position)).username);
            // The position is captured at bind time and passed, with this adapter and the row, to
            // ActionClickListener kind 1.
            row.listLayout.setOnClickListener(new ActionClickListener(this, row, position, 1));
            return;
        }
        HeaderHolder holder = (HeaderHolder) viewHolder;
        holder.title.setText(((CatchUpCategory) items.get(position)).name);
        holder.itemView.setOnClickListener(new CategoryOpenListener(this, holder, kind));
    }

    /**
     * header indexes items to find the category, and position indexes that category's movie list.
     * For example, header 2 with position 0 opens the first movie of the third category. A
     * position outside the list throws from get.
     */
    public void onMovieClick(int header, int position) {
        Context ctx = (Context) context;
        Movie movie = new ContentStore(ctx).getMoviesByCategory(((CatchUpCategory) items.get(header)).id).get(position);
        Intent intent = new Intent(ctx, DetailsMovieActivity.class);
        // The movie's url is sent under the key stream_id, alongside its name, image and rating.
        intent.putExtra("stream_id", movie.url);
        intent.putExtra("stream_name", movie.name);
        intent.putExtra("stream_icon", movie.imageUrl);
        intent.putExtra("stream_rating", movie.rating);
        ctx.startActivity(intent);
    }

    /**
     * Same lookup as onMovieClick, but on the category's series list; it sends the series' id,
     * name, rating and cover to DetailsSeriesActivity.
     */
    public void onSeriesClick(int header, int position) {
        Context ctx = (Context) context;
        SeriesItem series = new ContentStore(ctx).getSeriesByCategory(((CatchUpCategory) items.get(header)).id).get(position);
        Intent intent = new Intent(ctx, DetailsSeriesActivity.class);
        intent.putExtra("series_id", series.id);
        intent.putExtra("series_name", series.name);
        intent.putExtra("series_rating", series.rating);
        intent.putExtra("series_cover", series.cover);
        ctx.startActivity(intent);
    }
}
