/*
 * Handles a tap on a category row. It marks the row's position as selected and rebinds the list,
 * then searches the adapter's full allItems list for the tapped category's id and reports the
 * index found to the listener. The reported number is therefore the category's place in allItems,
 * not its row position. The two action branches run the same steps.
 */
package app.list;

import android.view.View;

import java.util.List;

import models.CatchUpCategory;

public final class PositionClickListener implements View.OnClickListener {

    /**
     * Fixed when the listener is built at bind time, so a row that moves without being rebound
     * still marks its old position.
     */
    public final int position;
    public final CatchUpCategory item;
    public final int action;
    public final CategoryAdapter adapter;

    public PositionClickListener(CategoryAdapter adapter, int position, CatchUpCategory item, int action) {
        this.action = action;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                {
                    adapter.selectedPosition = this.position;
                    adapter.notifyDataSetChanged();
                    String id = item.id;
                    List allItems = adapter.allItems;
                    // index of the clicked category in the full list, -1 if absent
                    int index = 0;
                    // The first match by id wins: with ids [a, b, c] and a tapped item whose id is
                    // b, the loop stops at index 1. An id not found gives -1, which is still
                    // passed to the listener.
                    while (true) {
                        if (index >= allItems.size()) {
                            index = -1;
                            break;
                        }
                        if (id.equals(((CatchUpCategory) allItems.get(index)).id)) {
                            break;
                        }
                        index++;
                    }
                    adapter.listener.onPositionSelected(index);
                    break;
                }
            default:
                {
                    adapter.selectedPosition = this.position;
                    adapter.notifyDataSetChanged();
                    String id = item.id;
                    List allItems = adapter.allItems;
                    int index = 0;
                    while (true) {
                        if (index >= allItems.size()) {
                            index = -1;
                            break;
                        }
                        if (id.equals(((CatchUpCategory) allItems.get(index)).id)) {
                            break;
                        }
                        index++;
                    }
                    adapter.listener.onPositionSelected(index);
                    break;
                }
        }
    }
}
