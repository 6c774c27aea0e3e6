// Stand-in for Media3's PlayerControlView.SettingViewHolder (media3-ui internals): the main text,
// sub text and icon of a settings row (media3-ui's exo_styled_settings_list_item).
package playerui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SettingRowHolder extends RecyclerView.ViewHolder {
    public final ControlView controls;
    public final TextView mainText;
    public final TextView subText;
    public final ImageView icon;

    public SettingRowHolder(ControlView controls, View itemView) {
        super(itemView);
        this.controls = controls;
        mainText = itemView.findViewById(androidx.media3.ui.R.id.exo_main_text);
        subText = itemView.findViewById(androidx.media3.ui.R.id.exo_sub_text);
        icon = itemView.findViewById(androidx.media3.ui.R.id.exo_icon);
    }
}
