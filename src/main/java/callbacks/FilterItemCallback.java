package callbacks;

import android.app.Activity;
import android.content.Intent;

import app.list.SelectionListener;

import oblenia.player.activity.FilterActivity;

/**
 * A tap on a channel of FilterActivity (the stream picker): the channel's stream_id goes back to
 * the caller as RESULT_OK and the picker closes.
 */
public final class FilterItemCallback implements SelectionListener {

    public final FilterActivity activity;
    public final int kind;

    public FilterItemCallback(FilterActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPositionSelected(int position) {
        Intent intent = new Intent();
        intent.putExtra("stream_id", activity.itemList.get(position).streamId);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
