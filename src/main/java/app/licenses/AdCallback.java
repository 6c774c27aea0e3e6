package app.licenses;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import app.iptv.dispatch.TaskDispatcher;
import app.list.MultiListAdapter;
import app.list.SingleStreamHolder;
import app.models.StreamItem;
import models.VpnProfile;
import oblenia.player.activity.OpenVPNProfileActivity;
import oblenia.player.activity.SingleStreamActivity;
import oblenia.player.utils.helper.DatabaseHelper;

/**
 * A screen and what it acts on, by kind. As the action of a dialog (run): 9 the adult channel's
 * player intent, started once the parental password is right; 8 the VPN profile deleted after the
 * confirm; 13 the saved single stream deleted after the confirm. As a holder of an adapter's owner:
 * 10 the sign-in chooser and its options, 11 the settings screen and its rows, 19 the movie
 * details and its cast.
 */
public final class AdCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public AdCallback(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 9:
                ((Activity) target).startActivity((Intent) payload);
                break;
            case 8:
                ((OpenVPNProfileActivity) ((TaskDispatcher) target).target).deleteProfile((VpnProfile) payload);
                break;
            case 13: {
                MultiListAdapter adapter = (MultiListAdapter) target;
                int position = ((SingleStreamHolder) payload).getBindingAdapterPosition();
                List items = (List) adapter.items;
                if (position < 0 || position >= items.size()) {
                    break;
                }
                ((DatabaseHelper) adapter.handler).removeSingleStream((StreamItem) items.remove(position));
                adapter.notifyItemRemoved(position);
                if (adapter.context instanceof SingleStreamActivity) {
                    ((SingleStreamActivity) adapter.context).refreshEmptyState();
                }
                break;
            }
            default:
                break;
        }
    }
}
