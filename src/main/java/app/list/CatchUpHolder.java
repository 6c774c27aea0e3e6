/*
 * Holds the title text, icon and clickable container of one catch-up category row, looking each
 * view up by id once when the holder is created so every later bind reuses them.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class CatchUpHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView catchUpIcon;
    public final RelativeLayout container;

    public CatchUpHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_cat);
        catchUpIcon = itemView.findViewById(R.id.iv_catch_up);
        container = itemView.findViewById(R.id.rl_cat);
    }
}
