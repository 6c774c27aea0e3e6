package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import recycler.RecyclerItemHolder;
import oblenia.player.R;

/**
 * Caches the movie card views once per row so binding skips repeated lookups; the layout must
 * contain all five ids, or that field stays null.
 */
public final class MovieCardHolder3 extends RecyclerItemHolder {
    public final View movieCard;
    public final ImageViewRound posterView;
    public final LinearLayout starContainer;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieCardHolder3(View itemView) {
        super(itemView);
        this.movieCard = itemView.findViewById(R.ViewIds.fd_movie_card);
        this.posterView = itemView.findViewById(R.ViewIds.iv_movie);
        this.starContainer = itemView.findViewById(R.ViewIds.ll_card_star);
        this.ratingText = itemView.findViewById(R.ViewIds.tv_movie_rating);
        this.titleText = itemView.findViewById(R.ViewIds.tv_movie_title);
    }
}
