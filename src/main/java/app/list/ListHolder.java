/*
 * Caches one list row's title, logo, more icon and login layout, found by id once when the holder
 * is built so later binds reuse the same views.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class ListHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView logo;
    public final ImageView moreIcon;
    public final LinearLayout loginLayout;

    public ListHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.iv_list_title);
        logo = itemView.findViewById(R.id.iv_list_logo);
        moreIcon = itemView.findViewById(R.id.iv_more);
        loginLayout = itemView.findViewById(R.id.rl_login_list);
    }
}
