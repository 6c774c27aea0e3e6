/*
 * Holds an EPG row's title and time views; HomeAdapter looks both up and assigns them after
 * constructing it.
 */
package app.list;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class EpgHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public TextView time;

    public EpgHolder(View itemView) {
        super(itemView);
    }
}
