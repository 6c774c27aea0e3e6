/*
 * Caches the views of one user list entry: the name and subtitle labels, a logo label, a rounded
 * colour background image, the outer list row and the background container. All are looked up once
 * by id when the holder is created.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;
import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

public final class UserViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView logoText;
    public final TextView subText;
    public final RelativeLayout listLayout;
    public final RelativeLayout bgLayout;
    public final ImageViewRound colorBgImage;

    public UserViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.tv_users_list);
        this.logoText = itemView.findViewById(R.id.tv_users_logo);
        this.subText = itemView.findViewById(R.id.tv_users_list_sub);
        this.colorBgImage = itemView.findViewById(R.id.iv_color_bg);
        this.bgLayout = itemView.findViewById(R.id.rl_users_bg);
        this.listLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
