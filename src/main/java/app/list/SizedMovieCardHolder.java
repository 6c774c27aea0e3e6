/*
 * Holds a movie card's root, poster, star row, rating and title views, and forces the poster and
 * the card to a width and height passed in by the caller when the holder is built, with the poster
 * centre-cropped to fill that box.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class SizedMovieCardHolder extends RecyclerView.ViewHolder {
    public final View movieCard;
    public final ImageViewRound posterView;
    public final LinearLayout starContainer;
    public final TextView ratingText;
    public final TextView titleText;

    public SizedMovieCardHolder(View itemView, int width, int height) {
        super(itemView);
        this.movieCard = itemView.findViewById(R.id.fd_movie_card);
        this.posterView = itemView.findViewById(R.id.iv_movie);
        // One LayoutParams object is shared by poster and card, so both always get the same size;
        // it is applied once here instead of on every bind, so the size is fixed for the holder's
        // whole life.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        posterView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        posterView.setLayoutParams(layoutParams);
        movieCard.setLayoutParams(layoutParams);
        this.starContainer = itemView.findViewById(R.id.ll_card_star);
        this.ratingText = itemView.findViewById(R.id.tv_movie_rating);
        this.titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
