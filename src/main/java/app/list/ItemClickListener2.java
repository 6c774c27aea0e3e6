/*
 * Click handler attached to UserViewHolder rows of a ListAdapter; a tap becomes a call to the
 * adapter's listener.
 */
package app.list;

import android.view.View;

import app.callbacks.MultiCallback;

/**
 * Every kind forwards the holder's position, read at click time through holder.getBindingAdapterPosition(), to
 * openUserItem. adapter.listener must be a MultiCallback.
 */
public final class ItemClickListener2 implements View.OnClickListener {
    /**
     * Only selects a switch branch; both branches make the same calls.
     */
    public final int kind;
    public final ListAdapter adapter;
    public final UserViewHolder holder;

    public ItemClickListener2(ListAdapter listAdapter, UserViewHolder userViewHolder, int sourceType) {
        kind = sourceType;
        adapter = listAdapter;
        holder = userViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // A negative binding position means the row was removed or is not yet bound, so the tap is
        // ignored.
        if (holder.getBindingAdapterPosition() < 0) {
            return;
        }
        switch (kind) {
            case 0:
                MultiCallback multiCallback = (MultiCallback) adapter.listener;
                int adapterPosition = holder.getBindingAdapterPosition();
                multiCallback.openUserItem(adapterPosition);
                break;
            default:
                MultiCallback multiCallback2 = (MultiCallback) adapter.listener;
                int adapterPosition2 = holder.getBindingAdapterPosition();
                multiCallback2.openUserItem(adapterPosition2);
                break;
        }
    }
}
