/*
 * Lists the downloaded movies and episodes. onCreate reads both download tables through
 * DatabaseHelper into downloads, movies first and then episodes, and hands that list to a
 * DownloadAdapter. It shows the empty message only when both tables returned nothing.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.licenses.ComponentHolder;
import app.list.DownloadAdapter;
import model.DownloadItem;
import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;
import theme.ThemeUtils;
import ui.ThemeApplier;

/**
 * The downloaded movies and episodes (the download_movie and download_episode tables). A tap
 * plays the file in ExoPlayerActivity's download mode (ClickDispatcher 14).
 */
public class DownloadActivity extends BaseActivity {

    /**
     * Filled only in onCreate. The adapter is given this list instance, and nothing on this screen
     * reloads it while the screen stays open.
     */
    public final ArrayList<DownloadItem> downloads = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, ahead of any view setup.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_page_title)).setText(R.string._downloads);

        // The database is opened just for the two reads and closed before the list view is built.
        // Rows from download_movie come before rows from download_episode.
        DatabaseHelper db = new DatabaseHelper(this);
        downloads.addAll(db.getDownloads("download_movie"));
        downloads.addAll(db.getDownloads("download_episode"));
        db.close();

        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new DownloadAdapter(new ComponentHolder(this, 14), downloads));
        TextView empty = findViewById(R.id.tv_empty_msg);
        empty.setText(R.string.err_no_data_found);
        // The message shows only when both tables gave no rows; with even one download it is
        // hidden.
        empty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
