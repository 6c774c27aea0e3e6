/*
 * Holds a movie card's root, poster, star row, rating and title views, each found by id in the
 * constructor. Unlike SizedMovieCardHolder it changes no sizes, so the card keeps the dimensions
 * given in its layout file.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class MovieCardHolder3 extends RecyclerView.ViewHolder {
    public final View movieCard;
    public final ImageViewRound posterView;
    public final LinearLayout starContainer;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieCardHolder3(View itemView) {
        super(itemView);
        this.movieCard = itemView.findViewById(R.id.fd_movie_card);
        this.posterView = itemView.findViewById(R.id.iv_movie);
        this.starContainer = itemView.findViewById(R.id.ll_card_star);
        this.ratingText = itemView.findViewById(R.id.tv_movie_rating);
        this.titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
