package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

/** A cast member of the movie details (row_cast). */
public final class MovieHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public MovieHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_cast_name);
    }
}
