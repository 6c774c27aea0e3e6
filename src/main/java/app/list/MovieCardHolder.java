/*
 * Caches a movie card's star area, image, rating and title, and sizes the image and card to the
 * given width and height in pixels at creation, so cards built with the same numbers all match.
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

public final class MovieCardHolder extends RecyclerView.ViewHolder {

    public final View cardView;
    public final LinearLayout starLayout;
    public final ImageViewRound movieImage;
    public final TextView movieTitle, rating;

    public MovieCardHolder(View itemView, int cardWidth, int cardHeight) {
        super(itemView);

        starLayout = itemView.findViewById(R.id.ll_card_star);
        cardView = itemView.findViewById(R.id.fd_movie_card);
        movieImage = itemView.findViewById(R.id.iv_movie);
        // One LayoutParams object is set on both the image and the card, so both take the given
        // width and height; CENTER_CROP fills that box by cropping the poster rather than
        // stretching it.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        movieImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        movieImage.setLayoutParams(imageParams);
        cardView.setLayoutParams(imageParams);
        rating = itemView.findViewById(R.id.tv_movie_rating);
        movieTitle = itemView.findViewById(R.id.tv_movie_title);
    }
}
