package app.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A series card of a home row's SettingsAdapter (ClickDispatcher 7 reads its position). */
public final class SeriesHolder extends RecyclerView.ViewHolder {
    public SeriesHolder(View itemView) {
        super(itemView);
    }
}
