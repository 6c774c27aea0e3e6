/*
 * Shows one day's programmes as row_cat_catch_up rows. Each line is the start and end time,
 * formatted to the user's 12- or 24-hour setting, followed by the Base64-decoded title. The icon
 * is always set to the play image and is visible only when catchUp is 1. Hidden icons are
 * INVISIBLE rather than GONE, so they keep their space in the row.
 */
package app.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.nemosofts.utils.EncrypterUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ClickDispatcher;
import app.callbacks.EpgCallback;
import app.core.utils.GeneralUtils;
import model.EpgItem;

import oblenia.player.R;

import java.util.List;

/**
 * The programmes of one day of the catch-up EPG: time and title (the panel sends titles in
 * Base64); the play icon marks the programmes that can be replayed (catchUp 1). A tap goes to
 * ClickDispatcher 8.
 */
public final class EpgAdapter extends RecyclerView.Adapter {

    public final List items;
    public final EpgCallback callback;

    public EpgAdapter(List<EpgItem> items, EpgCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = GeneralUtils.inflateView(parent, R.layout.row_cat_catch_up, parent, false);
        return new CatchUpHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rh, int position) {
        CatchUpHolder holder = (CatchUpHolder) rh;
        EpgItem item = (EpgItem) items.get(position);
        // The time format is read from the activity's settings on every bind, so a changed setting
        // shows on rows bound after the change.
        Boolean is24Hour = callback.activity.settings.getTimeFormat();
        // The time range and the decoded title are joined by two spaces.
        holder.title.setText(FormatUtils.getTimestamp(item.start, is24Hour) + " - "
                + FormatUtils.getTimestamp(item.end, is24Hour) + "  " + EncrypterUtils.decodeBase64(item.title));
        holder.catchUpIcon.setImageResource(R.drawable.ic_play);
        holder.catchUpIcon.setVisibility(item.catchUp == 1 ? View.VISIBLE : View.INVISIBLE);
        // Each bind attaches a fresh ClickDispatcher of kind 8 with this adapter and the current
        // holder, so recycled rows dispatch for the programme they now show.
        holder.container.setOnClickListener(new ClickDispatcher(8, this, holder));
    }
}
