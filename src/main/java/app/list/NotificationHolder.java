/*
 * Keeps a notification row's title and text views. They are found once at inflation, so
 * OptionAdapter can set the notification's EXTRA_TITLE and EXTRA_TEXT without searching the row
 * again.
 */
package app.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import oblenia.player.R;

/** A notification: its title and text (row_notification). */
public final class NotificationHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView text;

    public NotificationHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.tv_notification_title);
        text = itemView.findViewById(R.id.tv_notification_text);
    }
}
