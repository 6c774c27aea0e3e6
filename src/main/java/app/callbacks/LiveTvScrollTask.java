/*
 * Scrolls the live TV list to a position and then moves focus to that row, in two steps. Action 0
 * scrolls and posts action 1 for the same position, and action 1 looks up the row's view holder
 * and focuses it.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.activity.LiveTvActivity;

public final class LiveTvScrollTask implements Runnable {
    private final int action;
    private final LiveTvActivity activity;
    private final int position;

    public LiveTvScrollTask(LiveTvActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        switch (this.action) {
            case 0:
                final LiveTvActivity activity = this.activity;
                activity.recyclerView.scrollToPosition(this.position);
                // Focus the item once the scroll has been laid out
                activity.recyclerView.post(new LiveTvScrollTask(activity, this.position, 1));
                return;
            default:
                // After the layout pass the holder exists if the row is bound; if it is still
                // null, focus stays where it was.
                RecyclerView.ViewHolder holder = this.activity.recyclerView.findViewHolderForAdapterPosition(this.position);
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
        }
    }
}
