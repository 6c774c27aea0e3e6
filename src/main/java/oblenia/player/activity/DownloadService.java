package oblenia.player.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.nemosofts.utils.PlayerAPI;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.DownloadHandler;
import app.dispatch.DispatchRunnable;
import model.DownloadItem;
import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import prefs.AppPreferences;

/**
 * Downloads the queued movies and episodes one at a time, in a foreground service with a progress
 * notification. H is the queue, the running item first; downloadUrls, downloadTitles and
 * downloadPaths run beside it. DispatchRunnable 22 starts the head item, m4.LoginResultHandler 23 writes it
 * (encrypted, as ExoPlayerActivity's download mode reads it) and reports progress to uiHandler
 * (DownloadHandler 0) through ProgressClock; downloadEnded records it and starts the next.
 * The action com.mydownload.action.CANCEL_SINGLE with a stream_id drops that item.
 */
public class DownloadService extends Service {

    public static final String ACTION_CANCEL = "com.mydownload.action.CANCEL_SINGLE";
    public static final String CHANNEL_ID = "download_ch_1";
    public static final int NOTIFICATION_ID = 1002;

    public static final ArrayList<DownloadItem> H = new ArrayList<>();
    public static final ArrayList<String> downloadUrls = new ArrayList<>();
    public static final ArrayList<String> downloadTitles = new ArrayList<>();
    public static final ArrayList<String> downloadPaths = new ArrayList<>();

    public OkHttpClient client;
    public Call call;
    public boolean isStopped = true;
    public Boolean isCancelled = Boolean.FALSE;
    public int totalCount;
    public RemoteViews remoteViews;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder notificationBuilder;
    public Handler uiHandler;

    /**
     * Queues an item (its url is the local file path) and starts the service. The remote address
     * is the account's movie or episode URL.
     */
    public static void addDownload(Context context, String type, DownloadItem item) {
        AppPreferences prefs = new AppPreferences(context);
        String url = "download_episode".equals(type)
                ? PlayerAPI.getEpisodeURL(prefs.getServerUrl(""), prefs.getUsername(), prefs.getPassword(), item.streamId, item.extension)
                : PlayerAPI.getMovieURL(prefs.getServerUrl(""), prefs.getUsername(), prefs.getPassword(), item.streamId, item.extension);
        item.type = type;
        synchronized (DownloadService.class) {
            H.add(item);
            downloadUrls.add(url);
            downloadTitles.add(item.name);
            downloadPaths.add(item.url);
        }
        Intent intent = new Intent(context, DownloadService.class);
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.downloading), NotificationManager.IMPORTANCE_LOW));
        }
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_notification_download);
        notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_file_download)
                .setCustomContentView(remoteViews)
                .setOnlyAlertOnce(true)
                .setOngoing(true);
        uiHandler = new Handler(Looper.getMainLooper(), new DownloadHandler(this, 0));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ServiceCompat.startForeground(this, NOTIFICATION_ID, notificationBuilder.build(),
                Build.VERSION.SDK_INT >= 29 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0);
        if (intent != null && ACTION_CANCEL.equals(intent.getAction())) {
            cancel(intent.getStringExtra("stream_id"));
        } else {
            totalCount++;
            if (isStopped) {
                isStopped = false;
                uiHandler.post(new DispatchRunnable(this, 22));
            }
        }
        if (H.isEmpty() && isStopped) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    /** The running item is stopped through its call; a waiting one just leaves the queue. */
    private void cancel(String streamId) {
        synchronized (DownloadService.class) {
            for (int i = 0; i < H.size(); i++) {
                if (H.get(i).streamId.equals(streamId)) {
                    if (i == 0 && call != null) {
                        isCancelled = Boolean.TRUE;
                        call.cancel();
                    } else {
                        removeAt(i);
                        totalCount--;
                    }
                    return;
                }
            }
        }
    }

    private static void removeAt(int index) {
        H.remove(index);
        downloadUrls.remove(index);
        downloadTitles.remove(index);
        downloadPaths.remove(index);
    }

    /**
     * Called on the main thread when the running item ends: a finished file is recorded in the
     * download table of its type, a failed or cancelled one deleted. Then the next item starts,
     * or the batch ends.
     */
    public void downloadEnded(DownloadItem item, boolean done) {
        if (done) {
            DatabaseHelper db = new DatabaseHelper(this);
            db.addToDownload(item.type, item);
            db.close();
        } else {
            new File(item.url).delete();
        }
        synchronized (DownloadService.class) {
            int index = H.indexOf(item);
            if (index >= 0) {
                removeAt(index);
            }
        }
        call = null;
        isCancelled = Boolean.FALSE;
        if (!H.isEmpty()) {
            uiHandler.post(new DispatchRunnable(this, 22));
            return;
        }
        isStopped = true;
        uiHandler.sendEmptyMessage(2);
        uiHandler.post(() -> {
            if (isStopped && H.isEmpty()) {
                ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH);
                stopSelf();
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
