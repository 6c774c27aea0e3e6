/*
 * Shows the live channels of one category and, for the channel at position, the programme on now
 * and the full guide. onCreate loads the channels and sets the list adapter with TargetCallback
 * 26. It then either shows the no-data line or selects the first channel. selectChannel starts two
 * separate DataLoadTasks, get_short_epg and get_simple_data_table, whose results go to
 * TaskDispatcher 19 and ComponentHolder 23. The back and Watch buttons share EpgClickListener,
 * told apart by 0 and 1.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.decoder.mpegh.TargetCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ThemeApplier;

import app.async.DataLoadTask;
import app.callbacks.ContentStore;
import app.callbacks.EpgClickListener;
import app.callbacks.InsetsPaddingListener;
import app.iptv.dispatch.TaskDispatcher;
import app.iptv.util.PlayerUtils;
import app.licenses.ComponentHolder;
import app.list.HomeAdapter;
import app.list.ListAdapter;
import model.ChannelItem;

import oblenia.player.R;

import java.util.ArrayList;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

/**
 * The second EPG layout (the default of is_theme_epg): the channels of a live category (extras
 * cat_id, cat_name); for the selected one the programme on now (get_short_epg, TaskDispatcher 19)
 * and the full guide (get_simple_data_table, ComponentHolder 23). Watch plays the selected
 * channel (EpgClickListener 1).
 */
public class EPGTwoActivity extends BaseActivity {

    /**
     * Filled once in onCreate from the cat_id extra. Every index given to selectChannel must be
     * below its size.
     */
    public ArrayList<ChannelItem> channels = new ArrayList<>();
    public ListAdapter epgAdapter;
    public int selectedIndex = 0;
    /**
     * Set by selectChannel to the channel now shown; it starts at 0.
     */
    public int position = 0;
    public AppPreferences settings;
    /**
     * Title and time lines for the programme on now. onCreate only looks them up and fills neither
     * here.
     */
    public TextView titleView;
    public TextView timeView;
    public ProgressBar loadingView;
    public RecyclerView programmeView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg_two;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(27));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemBars(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getThemeBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(new EpgClickListener(this, 0));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        // The back button and Watch use the same listener class with different codes, 0 and 1.
        findViewById(R.id.btn_watch).setOnClickListener(new EpgClickListener(this, 1));
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));

        settings = new AppPreferences(this);
        titleView = findViewById(R.id.tv_epg_title);
        timeView = findViewById(R.id.tv_epg_time);
        loadingView = findViewById(R.id.pb);
        emptyView = findViewById(R.id.tv_empty_epg);
        programmeView = findViewById(R.id.rv_epg);
        programmeView.setLayoutManager(new LinearLayoutManager(this));

        channels.addAll(new ContentStore(this).getLiveStreamsByCategory(getIntent().getStringExtra("cat_id")));
        RecyclerView channelView = findViewById(R.id.rv);
        channelView.setLayoutManager(new LinearLayoutManager(this));
        epgAdapter = new ListAdapter(this, channels, new TargetCallback(this, 26));
        channelView.setAdapter(epgAdapter);
        // An empty category skips selectChannel, where channels.get(0) would throw, and shows the
        // no-data line instead. Otherwise the first channel is selected on open.
        if (channels.isEmpty()) {
            showEpg(this, null);
        } else {
            selectChannel(0);
        }
    }

    /**
     * Makes the channel at index the one shown and played, and loads its programmes.
     */
    public final void selectChannel(int index) {
        // Recorded before either request starts, so position already names the new channel while
        // the loads run.
        position = index;
        String streamId = channels.get(index).streamId;
        // Both requests carry the same stream_id and saved account. They run independently, so the
        // now-playing lines and the guide can fill in either order.
        new DataLoadTask(this, new TaskDispatcher(this, 19), PlayerUtils.buildActionBody("get_short_epg",
                "stream_id", streamId, settings.getUsername(), settings.getPassword())).execute();
        new DataLoadTask(this, new ComponentHolder(this, 23), PlayerUtils.buildActionBody("get_simple_data_table",
                "stream_id", streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    /**
     * Shows the guide, or the "no data" line when programs is null.
     */
    public static void showEpg(EPGTwoActivity activity, ArrayList programs) {
        // A null list becomes an empty one, so the adapter never holds null. The saved time format
        // is passed with the rows.
        activity.programmeView.setAdapter(new HomeAdapter(activity.settings.getTimeFormat(), programs == null ? new ArrayList() : programs));
        // Only a null list shows the no-data line; an empty list just leaves the guide blank.
        activity.emptyView.setVisibility(programs == null ? View.VISIBLE : View.GONE);
    }
}
