/*
 * Handles a long press on a ListAdapter user row by showing a dialog through DialogHelper. The
 * dialog gets a ContextMenuAction built from the click-time position, code 2 and the adapter, and
 * adapter.context must be a Context.
 */
package app.list;

import android.content.Context;
import android.view.View;

import app.actions.ContextMenuAction;
import dialogs.DialogHelper;

public final class ItemLongClickListener2 implements View.OnLongClickListener {
    public final int kind;
    public final ListAdapter adapter;
    public final UserViewHolder holder;

    public ItemLongClickListener2(ListAdapter listAdapter, UserViewHolder userViewHolder, int sourceType) {
        kind = sourceType;
        adapter = listAdapter;
        holder = userViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // A holder that is not bound reports a negative position, so no dialog is shown.
        if (holder.getBindingAdapterPosition() < 0) {
            return false;
        }
        switch (kind) {
            case 0:
                int adapterPosition = holder.getBindingAdapterPosition();
                DialogHelper.show((Context) adapter.context, new ContextMenuAction(adapterPosition, 2, adapter));
                break;
            default:
                int adapterPosition2 = holder.getBindingAdapterPosition();
                DialogHelper.show((Context) adapter.context, new ContextMenuAction(adapterPosition2, 2, adapter));
                break;
        }
        // Returns false in every case, so the long click is not marked as consumed.
        return false;
    }
}
