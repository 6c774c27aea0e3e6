/*
 * Supplies a footer row for a paged list: while isLoading is true it reports one row, otherwise
 * none. The public fields are set by the owner, which must notify the adapter after changing them,
 * since nothing here does. Binding dims the button to 60 percent opacity when isDimmed is set,
 * attaches a ButtonClickListener built with this adapter and code 19, and fills the count label
 * from the load_more_count string with shownCount and totalCount.
 */
package app.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class LoadMoreAdapter extends RecyclerView.Adapter {

    private static final int TYPE_LOAD_MORE = 1001;

    public final LayoutInflater inflater;
    public final View.OnClickListener clickListener;

    public int shownCount;
    public int totalCount;
    public boolean isLoading;
    public boolean isDimmed;

    public LoadMoreAdapter(androidx.nemosofts.BaseActivity context,
                           View.OnClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return isLoading ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LOAD_MORE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.row_load_more, parent, false);
        return new LoadMoreHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoadMoreHolder viewHolder = (LoadMoreHolder) holder;
        viewHolder.loadMoreButton.setAlpha(isDimmed ? 0.6f : 1.0f);
        viewHolder.loadMoreButton.setOnClickListener(new androidx.nemosofts.material.ButtonClickListener(this, 19));
        viewHolder.countText.setText(viewHolder.itemView.getContext().getString(R.string.load_more_count, shownCount, totalCount));
    }
}
