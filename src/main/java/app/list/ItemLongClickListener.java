/*
 * Handles long presses for three lists, with the branch chosen by action. Action 0 starts a series
 * download for an episode row, but only when the episode adapter is in download mode. Action 1
 * opens a dialog for a VPN profile. Any other value opens a dialog for a stream row of a
 * multi-list adapter. The return value tells Android whether the press was consumed.
 */
package app.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import dialogs.DialogHelper;
import app.iptv.dispatch.TaskDispatcher;
import app.licenses.AdCallback;
import model.EpisodeItem;
import models.VpnProfile;

import oblenia.player.activity.OpenVPNProfileActivity;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final int action;
    public final RecyclerView.Adapter owner;
    public final Object data;

    public ItemLongClickListener(RecyclerView.Adapter owner, Object data, int action) {
        this.action = action;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (action) {
            case 0:
                {
                    EpisodeAdapter adapter = (EpisodeAdapter) owner;
                    EpisodeHolder holder = (EpisodeHolder) data;
                    TaskDispatcher dispatcher = adapter.callback;
                    if (adapter.downloadMode && dispatcher != null) {
                        int position = holder.getBindingAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            dispatcher.startSeriesDownload((EpisodeItem) adapter.episodes.get(position));
                            // True consumes the press; false is returned when download mode is
                            // off, no dispatcher is set or the row is no longer bound.
                            return true;
                        }
                    }
                    return false;
                }
            case 1:
                {
                    OptionAdapter adapter = (OptionAdapter) owner;
                    VpnProfile vpnProfile = (VpnProfile) data;
                    TaskDispatcher dispatcher = (TaskDispatcher) adapter.owner;
                    DialogHelper.show((OpenVPNProfileActivity) dispatcher.target, new AdCallback(8, dispatcher, vpnProfile));
                    return true;
                }
            default:
                {
                    MultiListAdapter adapter = (MultiListAdapter) owner;
                    SingleStreamHolder holder = (SingleStreamHolder) data;
                    DialogHelper.show((Context) adapter.context, new AdCallback(13, adapter, holder));
                    // Returns false even after the dialog is shown, so the press is not reported
                    // as consumed.
                    return false;
                }
        }
    }
}
