package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.licenses.AdCallback;
import models.SettingItem;
import oblenia.player.R;

/**
 * A grid of SettingItem rows (title and icon): the settings screen, whose data is an AdCallback
 * (a tap runs ItemClickListener3 2), and the home screens' menu dialog, whose data is the menu
 * binding (ItemClickListener3 1). Both look the action up by the row's title.
 */
public final class SettingsAdapter extends RecyclerView.Adapter<SettingsHolder> {

    public final Activity activity;
    public final ArrayList items;
    public final Object data;
    // The row owner of the home screens' nested rows (ClickDispatcher 6 and 7).
    public Object ref;

    public SettingsAdapter(Activity activity, ArrayList items, Object data) {
        this.activity = activity;
        this.items = items;
        this.data = data;
    }

    @Override
    public SettingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_setting, parent, false));
    }

    @Override
    public void onBindViewHolder(SettingsHolder holder, int position) {
        SettingItem item = (SettingItem) items.get(position);
        holder.title.setText(item.title);
        holder.icon.setImageResource(item.icon);
        holder.itemView.setOnClickListener(new ItemClickListener3(this, position, data instanceof AdCallback ? 2 : 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
