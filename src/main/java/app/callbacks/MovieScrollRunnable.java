/*
 * Moves focus to the movie at an adapter position in two steps, posting the second step to the
 * list, so the scrolled-to item can be laid out before focus is requested.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.activity.MovieActivity;

public final class MovieScrollRunnable implements Runnable {

    public final int mode;
    public final MovieActivity activity;
    public final int position;

    public MovieScrollRunnable(MovieActivity activity, int position, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        // mode 0 scrolls to the position, then posts mode 1 to focus the item
        switch (mode) {
            case 0 -> {
                activity.movieList.scrollToPosition(position);
                // Posting defers the lookup until the scroll has been processed; looking up the
                // holder straight away could find no bound view.
                activity.movieList.post(new MovieScrollRunnable(activity, position, 1));
            }
            default -> {
                RecyclerView.ViewHolder holder = activity.movieList.findViewHolderForAdapterPosition(position);
                // If the item is still not laid out, focus is skipped and not retried.
                if (holder != null) {
                    holder.itemView.requestFocus();
                }
            }
        }
    }
}
