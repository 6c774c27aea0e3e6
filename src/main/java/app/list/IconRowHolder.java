/*
 * Holds a row's container, label and icon; the constructor leaves all three null, so whoever
 * creates the holder must assign them before binding.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;


public final class IconRowHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rowContainer;
    public TextView labelText;
    public ImageView iconView;

    public IconRowHolder(View itemView) {
        super(itemView);
    }
}
