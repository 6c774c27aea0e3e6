/*
 * Caches the views of one movie card row: the clickable card, the rounded poster image, the rating
 * star group, the rating label and the title. Each is looked up once by id, so code 0 binding in
 * MovieCardAdapter can set them directly on each reuse.
 */
package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

public final class MovieCardViewHolder extends RecyclerView.ViewHolder {
    public final View cardView;
    public final ImageViewRound imageView;
    public final LinearLayout starLayout;
    public final TextView ratingText;
    public final TextView titleText;

    public MovieCardViewHolder(View itemView) {
        super(itemView);
        this.cardView = itemView.findViewById(R.id.fd_movie_card);
        this.imageView = itemView.findViewById(R.id.iv_movie);
        this.starLayout = itemView.findViewById(R.id.ll_card_star);
        this.ratingText = itemView.findViewById(R.id.tv_movie_rating);
        this.titleText = itemView.findViewById(R.id.tv_movie_title);
    }
}
