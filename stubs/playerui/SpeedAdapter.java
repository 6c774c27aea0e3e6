// Stand-in for Media3's PlayerControlView.PlaybackSpeedAdapter (media3-ui internals, used by
// app/list/ItemClickListener3's library kind): the list of speeds offered and the selected one.
package playerui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Rows show only speed plus "x"; unlike Media3, selectedIndex marks no row and clicks set no
 * speed.
 */
public class SpeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ControlView controls;
    public int selectedIndex;
    public float[] speeds = {0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f};

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(androidx.media3.ui.R.layout.exo_styled_sub_settings_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView text = holder.itemView.findViewById(androidx.media3.ui.R.id.exo_text);
        text.setText(speeds[position] + "x");
    }

    @Override
    public int getItemCount() {
        return speeds.length;
    }
}
