/*
 * Holds the views of a movie or channel card and makes both the image and the card a square of
 * side pixels. The square size is set once in the constructor, so every card made with the same
 * side has the same size.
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

public final class MovieCardHolder2 extends RecyclerView.ViewHolder {
    public final View card;
    public final ImageViewRound image;
    public final TextView title;
    public final LinearLayout stars;

    public MovieCardHolder2(View itemView, int side) {
        super(itemView);
        card = itemView.findViewById(R.id.fd_movie_card);
        image = itemView.findViewById(R.id.iv_movie);
        title = itemView.findViewById(R.id.tv_movie_title);
        stars = itemView.findViewById(R.id.ll_card_star);

        // Set image size dynamically to equal side lengths
        RelativeLayout.LayoutParams imageSizeParams = new RelativeLayout.LayoutParams(side, side);
        // Centre-crop fills the square and trims whichever dimension is longer.
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The same params object is applied to the card as well, so the card matches the image
        // size; both must sit in a RelativeLayout parent for these params to apply.
        image.setLayoutParams(imageSizeParams);

        // Set card size dynamically to equal side lengths
        card.setLayoutParams(imageSizeParams);
    }
}
