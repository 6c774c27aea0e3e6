/*
 * Holds a title view and an icon view; neither is set in the constructor, so whoever creates the
 * holder must assign both.
 */
package app.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ImageTextHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;

    public ImageTextHolder(View itemView) {
        super(itemView);
    }
}
