/*
 * Holds a DNS list row: the tick icon, the DNS text and the row's container, each looked up by id
 * once when the holder is created.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class DnsHolder extends RecyclerView.ViewHolder {
    public final ImageView tickIcon;
    public final TextView dnsText;
    public final LinearLayout dnsList;

    public DnsHolder(View itemView) {
        super(itemView);

        tickIcon = itemView.findViewById(R.id.iv_tick);
        dnsText = itemView.findViewById(R.id.tv_dns);
        dnsList = itemView.findViewById(R.id.ll_dns_list);
    }
}
