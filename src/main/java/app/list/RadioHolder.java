/*
 * Holds the single radio button of a choice row, found by id once when the holder is created.
 */
package app.list;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;
import oblenia.player.R;

public final class RadioHolder extends RecyclerView.ViewHolder {

    public final RadioButton radio;

    public RadioHolder(View itemView) {
        super(itemView);

        radio = itemView.findViewById(R.id.rd_item);
    }
}
