package app.list;

import android.view.View;
import android.widget.TextView;

/**
 * The fields stay null here. HomeAdapter assigns them after inflating.
 */
public final class EpgHolder extends e5.g1_2 {

    public TextView title;
    public TextView time;

    public EpgHolder(View itemView) {
        super(itemView);
    }
}
