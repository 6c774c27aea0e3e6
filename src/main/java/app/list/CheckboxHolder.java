/*
 * Caches one checkbox row's title, check icon and clickable container; OptionClickListener swaps
 * the icon between the checked and blank drawables through checkboxIcon when the row is tapped.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class CheckboxHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView checkboxIcon;
    public final RelativeLayout container;

    public CheckboxHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.tv_checkbox);
        checkboxIcon = itemView.findViewById(R.id.iv_checkbox);
        container = itemView.findViewById(R.id.rl_checkbox);
    }
}
