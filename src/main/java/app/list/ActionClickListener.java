/*
 * Handles a click on a list row in one of two ways, chosen by the action code given to the
 * constructor. Action 0 plays a single stream: it checks the network, records "single_stream" as
 * the login type in shared preferences, then starts ExoPlayerActivity with the stream's name and
 * URL. Any other action starts a LoginTask for a saved activation code in SignInDeviceActivity.
 * Both branches reach their activity through the adapter's MultiCallback target, so that target
 * must be the matching activity type.
 */
package app.list;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import androidx.recyclerview.widget.RecyclerView;
import app.async.LoginTask;
import app.callbacks.MultiCallback;
import app.core.utils.GeneralUtils;
import app.iptv.util.PlayerUtils;
import app.model.ActivationCode;
import app.models.StreamItem;
import prefs.AppPreferences;


import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.SignInDeviceActivity;
import oblenia.player.activity.SingleStreamActivity;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 plays a single stream, and every other value logs in with
     * an activation code.
     */
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    /**
     * Fixed when the listener is built and used to index the activity's own list, while the
     * adapter's list is read with the holder's click-time position.
     */
    public final int position;

    public ActionClickListener(RecyclerView.Adapter seriesAdapter, RecyclerView.ViewHolder recyclerItemHolder, int pos, int act) {
        action = act;
        adapter = seriesAdapter;
        holder = recyclerItemHolder;
        position = pos;
    }

    @Override
    public final void onClick(View view) {
        // A negative binding position means the holder no longer shows an adapter item, so the
        // click is ignored.
        if (holder.getBindingAdapterPosition() < 0) {
            return;
        }
        switch (action) {
            case 0: {
                // These casts hold only when action 0 is attached to a MultiListAdapter row using
                // a SingleStreamHolder; any other pairing throws ClassCastException.
                MultiListAdapter multiListAdapter = (MultiListAdapter) adapter;
                RecyclerView.ViewHolder singleStreamHolder = (SingleStreamHolder) holder;
                MultiCallback callback = (MultiCallback) multiListAdapter.extra;
                StreamItem clicked = (StreamItem) ((List) multiListAdapter.items).get(singleStreamHolder.getBindingAdapterPosition());
                SingleStreamActivity activity = (SingleStreamActivity) callback.target;
                int counter = SingleStreamActivity.DEFAULT_VALUE;
                // When offline, only a toast is shown and nothing is stored or started.
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new AppPreferences(activity, 6);
                    // The login type is written before the player starts; apply() commits it
                    // asynchronously.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // The name and URL come from activity.streams at the stored position, not from
                    // the adapter's list.
                    intent.putExtra("video_name", ((StreamItem) activity.streams.get(position)).name);
                    intent.putExtra("video_url", ((StreamItem) activity.streams.get(position)).url);
                    activity.startActivity(intent);
                }
                break;
            }
            default: {
                // Covers every action other than 0 and expects a GroupAdapter with a
                // UserNameViewHolder.
                GroupAdapter groupAdapter = (GroupAdapter) adapter;
                RecyclerView.ViewHolder userNameViewHolder = (UserNameViewHolder) holder;
                MultiCallback callback = (MultiCallback) groupAdapter.listener;
                ActivationCode clicked = (ActivationCode) groupAdapter.items.get(userNameViewHolder.getBindingAdapterPosition());
                SignInDeviceActivity activity = (SignInDeviceActivity) callback.target;
                ActivationCode selected = (ActivationCode) activity.items.get(position);
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // Runs the login against the code's own URL, with a body built from its
                    // username and password, and passes the result to the handler built from the
                    // activity and the selected code.
                    new LoginTask(new m4.LoginResultHandler(activity, selected, 27, false), selected.url,
                            PlayerUtils.buildCredentialsBody(selected.username, selected.password)).execute();
                }
                break;
            }
        }
    }
}
