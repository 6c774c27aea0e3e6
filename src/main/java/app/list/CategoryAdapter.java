/*
 * Shows catch-up categories in a RecyclerView, with one row per category. Each row has a TV label
 * and a mobile label, and only one of them is visible, depending on whether the device is a TV
 * box. selectedPosition marks the highlighted row: setSelectedPosition and selectCategory change
 * it, then redraw every row. Each label passes its clicks to a PositionClickListener built with
 * the bound position and category. Filtering goes through a CategoryFilter that getFilter creates
 * on first use.
 */
package app.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.nemosofts.utils.DeviceUtils;

import androidx.recyclerview.widget.RecyclerView;
import models.CatchUpCategory;
import app.core.utils.GeneralUtils;


import oblenia.player.R;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Stays null until getFilter first runs; the same instance is then reused.
     */
    public CategoryFilter filter;
    /**
     * The list currently shown; getItemCount, binding and selectCategory all read it.
     */
    public List<CatchUpCategory> items;
    /**
     * Keeps the list passed to the constructor; it starts as the same object as items.
     */
    public final List<CatchUpCategory> allItems;
    public final IndexCallback listener;
    /**
     * -1 matches no row, so nothing is highlighted until a selection is set.
     */
    public int selectedPosition = -1;
    public final Boolean isTvBox;
    /**
     * When true, binding the selected row on a TV box gives keyboard focus to its label.
     */
    public Boolean focusOnSelect = Boolean.TRUE;

    public CategoryAdapter(Context context, List<CatchUpCategory> categories, IndexCallback listener) {
        this.context = context;
        this.items = categories;
        this.allItems = categories;
        this.listener = listener;
        isTvBox = DeviceUtils.isTvBox(context);
    }

    public final Filter getFilter() {
        if (filter == null) {
            filter = new CategoryFilter(this, 1);
        }
        return filter;
    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full redraw is used because both the old and the new selected rows need repainting.
        notifyDataSetChanged();
    }

    /**
     * Only the first category with a matching id is selected. If none matches, selectedPosition
     * keeps its old value, but the rows are still redrawn. categoryId must not be null.
     */
    public final void selectCategory(String categoryId) {
        for (int i = 0; i < items.size(); i++) {
            if (categoryId.equals(items.get(i).id)) {
                selectedPosition = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GeneralUtils.inflateView(parent, R.layout.row_category, parent, false);
        return new CategoryHolder2(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder mHolder, int position) {
        CategoryHolder2 holder = (CategoryHolder2) mHolder;
        CatchUpCategory item = items.get(position);

        // Configure TV box layout
        holder.tvLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.VISIBLE : View.GONE);
        holder.mobileLabel.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);

        // An empty name is shown as "Uncategorized"; item.name must not be null.
        holder.tvLabel.setText(item.name.isEmpty()
                ? "Uncategorized"
                : item.name);
        // The TV label uses listener kind 0 and the mobile label uses kind 1.
        holder.tvLabel.setOnClickListener(new PositionClickListener(this, position, item, 0));

        holder.mobileLabel.setText(item.name.isEmpty()
                ? "Uncategorized"
                : item.name);
        holder.mobileLabel.setOnClickListener(new PositionClickListener(this, position, item, 1));

        // On the selected row, both labels get the selection colour, and only the indicator beside
        // the visible label is shown.
        if (selectedPosition == position) {
            holder.mobileLabel.setTextColor(context.getColor(R.color.color_select));
            holder.tvLabel.setTextColor(context.getColor(R.color.color_select));
            if (Boolean.TRUE.equals(isTvBox)) {
                if (Boolean.TRUE.equals(focusOnSelect)) {
                    holder.tvLabel.requestFocus();
                }
                holder.mobileIndicator.setVisibility(View.GONE);
                holder.tvIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.mobileIndicator.setVisibility(View.VISIBLE);
                holder.tvIndicator.setVisibility(View.GONE);
            }
        } else {
            // Unselected rows are reset explicitly because recycled holders may still show an
            // earlier selection.
            holder.mobileLabel.setTextColor(context.getColor(R.color.white));
            holder.mobileIndicator.setVisibility(View.GONE);
            holder.tvLabel.setTextColor(context.getColor(R.color.white));
            holder.tvIndicator.setVisibility(View.GONE);
        }
    }
}
