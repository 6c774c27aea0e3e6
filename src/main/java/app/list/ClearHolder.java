/*
 * Holds the clear label, icon and container views of one row, found by id once in the constructor,
 * so binding code reaches the views of the row this holder was built for without further lookups.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class ClearHolder extends RecyclerView.ViewHolder {
    public final TextView clearText;
    public final ImageView iconView;
    public final RelativeLayout clearContainer;

    public ClearHolder(View itemView) {
        super(itemView);
        this.clearText = itemView.findViewById(R.id.tv_clear);
        this.iconView = itemView.findViewById(R.id.iv_icon);
        this.clearContainer = itemView.findViewById(R.id.rl_clear);
    }
}
