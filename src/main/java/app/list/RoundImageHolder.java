package app.list;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageViewRound;

import e5.g1_2;

/**
 * Fields stay null until the code that creates the holder assigns them.
 */
public final class RoundImageHolder extends g1_2 {
    public LinearLayout container;
    public ImageViewRound image;
    public TextView title;
    public TextView subtitle;

    public RoundImageHolder(View itemView) {
        super(itemView);
    }
}
