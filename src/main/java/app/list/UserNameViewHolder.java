/*
 * Caches the name label and row layout of one user list entry, each looked up once by id so
 * binding can reuse them.
 */
package app.list;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

public final class UserNameViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final RelativeLayout listLayout;

    public UserNameViewHolder(View itemView) {
        super(itemView);
        this.nameText = itemView.findViewById(R.id.tv_users_name);
        this.listLayout = itemView.findViewById(R.id.rl_users_list);
    }
}
