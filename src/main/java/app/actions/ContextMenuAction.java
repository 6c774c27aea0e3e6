package app.actions;

import java.util.List;

import app.list.ListAdapter;

import model.PlaylistEntry;

import oblenia.player.activity.UsersListActivity;
import oblenia.player.utils.helper.DatabaseHelper;

/**
 * The action of a long-pressed row, run once the dialog is confirmed. Kind 2: the saved user at
 * position leaves the database and the users list (ListAdapter mode 7, whose isTvBox holds the
 * DatabaseHelper).
 */
public final class ContextMenuAction implements Runnable {

    public final int position;
    public final int kind;
    public final ListAdapter adapter;

    public ContextMenuAction(int position, int kind, ListAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        List items = (List) adapter.items;
        if (position < 0 || position >= items.size()) {
            return;
        }
        ((DatabaseHelper) adapter.isTvBox).removeUser((PlaylistEntry) items.remove(position));
        adapter.notifyItemRemoved(position);
        if (adapter.context instanceof UsersListActivity) {
            ((UsersListActivity) adapter.context).refreshEmptyState();
        }
    }
}
