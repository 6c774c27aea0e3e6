package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

/** A saved OpenVPN profile: its configuration file's name (row_vpn_profile). */
public final class VpnProfileHolder extends RecyclerView.ViewHolder {
    public final TextView name;

    public VpnProfileHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_vpn_name);
    }
}
