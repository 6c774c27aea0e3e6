package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.utils.GeneralUtils;

import models.CatchUpCategory;

import oblenia.player.R;

import java.util.List;

/**
 * The rows of the category filter screen: one checkbox per category, ticked while the category
 * is in the filter list; a tap (OptionClickListener 0) flips it. source holds the screen (an a_2
 * whose t is the FilterCategoriesActivity).
 */
public final class FilterState extends RecyclerView.Adapter {

    public final List<CatchUpCategory> items;
    public final Object source;

    public FilterState(List<CatchUpCategory> items, Object source) {
        this.items = items;
        this.source = source;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GeneralUtils.inflateView(parent, R.layout.row_checkbox, parent, false);
        return new CheckboxHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckboxHolder row = (CheckboxHolder) holder;
        CatchUpCategory item = items.get(position);
        row.title.setText(item.name);
        row.checkboxIcon.setImageResource(item.selected ? R.drawable.ic_checkbox : R.drawable.ic_checkbox_blank);
        row.container.setOnClickListener(new OptionClickListener(this, item, row, 0));
    }
}
