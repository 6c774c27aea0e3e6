package oblenia.player.activity;

import window.WindowUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.list.OptionAdapter;
import oblenia.player.R;
import theme.ThemeUtils;
import ui.ThemeApplier;

/**
 * The app's notifications: those it shows in the status bar (the pushed messages; the ongoing
 * download progress is left out). A tap (ClickDispatcher 20) opens the message in
 * NotificationsWebActivity.
 */
public class NotificationsActivity extends BaseActivity {

    public final ArrayList<StatusBarNotification> items = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string.notifications);

        items.addAll(getMessages(this));
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new OptionAdapter(items, new androidx.media3.decoder.mpegh.TargetCallback(this, 20)));
        TextView empty = findViewById(R.id.tv_empty_msg);
        empty.setText(R.string.err_no_data_found);
        empty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The app's status-bar notifications that are messages, in the order the system gives. */
    public static ArrayList<StatusBarNotification> getMessages(Context context) {
        ArrayList<StatusBarNotification> messages = new ArrayList<>();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification notification : manager.getActiveNotifications()) {
            if ((notification.getNotification().flags & Notification.FLAG_ONGOING_EVENT) == 0) {
                messages.add(notification);
            }
        }
        return messages;
    }
}
