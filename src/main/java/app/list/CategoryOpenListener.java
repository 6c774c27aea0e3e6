/*
 * Opens the category behind a tapped header row of a GroupAdapter. kind 0 starts MovieActivity
 * with pageType "online", and any other value starts SeriesActivity. Both branches pass the
 * category id as "cat_id" and need the adapter's context to be a Context.
 */
package app.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import models.CatchUpCategory;

import oblenia.player.activity.MovieActivity;
import oblenia.player.activity.SeriesActivity;

/**
 * The adapter reads all four views on every bind, so the row layout must contain each of these
 * ids.
 */
public final class CategoryOpenListener implements View.OnClickListener {
    public final int kind;
    public final GroupAdapter owner;
    public final HeaderHolder holder;

    public CategoryOpenListener(GroupAdapter groupAdapter, HeaderHolder headerHolder, int sourceType) {
        kind = sourceType;
        owner = groupAdapter;
        holder = headerHolder;
    }

    @Override
    public final void onClick(View view) {
        // A header that is no longer bound has a negative position, so the tap is ignored.
        if (holder.getBindingAdapterPosition() < 0) {
            return;
        }
        switch (kind) {
            case 0:
                Context context = (Context) owner.context;
                Intent intent = new Intent(context, MovieActivity.class);
                intent.putExtra("pageType", "online");
                // The category is read at click time through holder.getBindingAdapterPosition(), not fixed at bind time.
                intent.putExtra("cat_id", ((CatchUpCategory) owner.items.get(holder.getBindingAdapterPosition())).id);
                context.startActivity(intent);
                break;
            // Every kind other than 0 opens the series screen.
            default:
                Context context2 = (Context) owner.context;
                Intent intent2 = new Intent(context2, SeriesActivity.class);
                intent2.putExtra("cat_id", ((CatchUpCategory) owner.items.get(holder.getBindingAdapterPosition())).id);
                context2.startActivity(intent2);
                break;
        }
    }
}
