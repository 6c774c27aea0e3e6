/*
 * Turns a tap on a catch-up channel entry into a launch of the catch-up EPG screen, passing the
 * tapped entry's stream id, name and icon URL as extras read from the owning activity's items
 * list.
 */
package app.callbacks;

import android.content.Intent;

import interfaces.CatchUpCallback;
import oblenia.player.activity.CatchUpEpgActivity;
import oblenia.player.activity.CatchUpLiveActivity;

public final class CatchUpItemClickListener implements CatchUpCallback {
    public final CatchUpLiveActivity activity;

    public CatchUpItemClickListener(CatchUpLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        CatchUpLiveActivity activity = this.activity;
        Intent intent = new Intent(activity, CatchUpEpgActivity.class);
        // index must be a valid position in activity.items, and all three extras are read from
        // that same entry.
        intent.putExtra("stream_id", activity.items.get(index).streamId);
        intent.putExtra("stream_name", activity.items.get(index).name);
        intent.putExtra("stream_icon", activity.items.get(index).iconUrl);
        activity.startActivity(intent);
    }
}
