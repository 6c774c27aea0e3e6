package app.list;

import android.view.View;
import android.widget.RadioButton;

import oblenia.player.R;

/**
 * Holds one radio button, looked up once from R.id.rd_item.
 */
public final class RadioHolder extends e5.g1_2 {

    public final RadioButton radio;

    public RadioHolder(View itemView) {
        super(itemView);

        radio = itemView.findViewById(R.id.rd_item);
    }
}
