/*
 * Filters the category column by typed text. performFiltering builds a result list from
 * adapter.allItems on the Filter's worker thread, and publishResults swaps that list into
 * adapter.items on the UI thread and refreshes the adapter. allItems stays the full list, so each
 * new query starts from every category rather than from the previous result.
 */
package app.list;

import android.widget.Filter;

import models.CatchUpCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box of the category column: keeps the categories whose name contains the typed text
 * (ignoring case); an empty text shows them all again.
 */
public final class CategoryFilter extends Filter {

    public final CategoryAdapter adapter;
    public final int kind;

    public CategoryFilter(CategoryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        List<CatchUpCategory> matches = new ArrayList<>();
        // A null constraint counts as empty, and both sides are lowercased, so "sp" keeps "Sports"
        // and "ESPN".
        String query = constraint == null ? "" : constraint.toString().toLowerCase();
        for (CatchUpCategory category : adapter.allItems) {
            if (category.name.toLowerCase().contains(query)) {
                matches.add(category);
            }
        }
        FilterResults results = new FilterResults();
        // An empty query hands back allItems itself, not the matches list, so after publishing,
        // items and allItems are the same list object.
        results.values = query.isEmpty() ? adapter.allItems : matches;
        results.count = ((List) results.values).size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (List<CatchUpCategory>) results.values;
        adapter.notifyDataSetChanged();
    }
}
