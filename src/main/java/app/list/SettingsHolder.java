/*
 * Finds a setting row's title and icon once at inflation. SettingsAdapter fills them from each
 * SettingItem and sets the click listener on the whole row.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

/** A row of SettingsAdapter (row_setting): the title and its icon. */
public final class SettingsHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView icon;

    public SettingsHolder(View itemView) {
        super(itemView);
        this.title = itemView.findViewById(R.id.tv_setting);
        this.icon = itemView.findViewById(R.id.iv_setting);
    }
}
