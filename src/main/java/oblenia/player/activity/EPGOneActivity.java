/*
 * Shows the live channels of one category in a list, with the programme guide of the channel at
 * selectedIndex beside it. onCreate loads the channels from ContentStore and wires the channel
 * list with TargetCallback 25. It then calls refreshEpgView, which starts a get_short_epg
 * DataLoadTask whose result goes to TaskDispatcher 18. setPrograms is the static entry that fills
 * the guide view or shows the no-data line.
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
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.ThemeApplier;

import app.async.DataLoadTask;
import app.callbacks.ContentStore;
import app.callbacks.InsetsPaddingListener;
import app.iptv.dispatch.TaskDispatcher;
import app.iptv.util.PlayerUtils;
import app.list.HomeAdapter;
import app.list.ListAdapter;
import model.ChannelItem;

import oblenia.player.R;

import java.util.ArrayList;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

/**
 * The first EPG layout (is_theme_epg 1): the channels of a live category (extras cat_id,
 * cat_name) beside the programme guide of the selected one (get_short_epg through TaskDispatcher
 * 18). Tapping a channel selects it (ClickDispatcher 11, kind 25).
 */
public class EPGOneActivity extends BaseActivity {

    /**
     * Filled once in onCreate from the cat_id extra and not changed in this code.
     */
    public ArrayList<ChannelItem> channels = new ArrayList<>();
    public ListAdapter epgAdapter;
    /**
     * Index into channels of the channel whose guide is requested. It starts at 0, so the first
     * channel's guide loads on open, and it must stay below channels.size() whenever
     * refreshEpgView runs.
     */
    public int selectedIndex = 0;
    public AppPreferences settings;
    public ProgressBar progressBar;
    public RecyclerView programmeView;
    public TextView emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_epg_one;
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
        // On TV boxes the back icon is hidden; its listener is still attached.
        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this, 6));
        if (DeviceUtils.isTvBox(this)) findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getStringExtra("cat_name"));

        settings = new AppPreferences(this);
        progressBar = findViewById(R.id.pb);
        emptyView = findViewById(R.id.tv_empty_epg);
        programmeView = findViewById(R.id.rv_epg);
        programmeView.setLayoutManager(new LinearLayoutManager(this));

        channels.addAll(new ContentStore(this).getLiveStreamsByCategory(getIntent().getStringExtra("cat_id")));
        RecyclerView channelView = findViewById(R.id.rv);
        channelView.setLayoutManager(new LinearLayoutManager(this));
        epgAdapter = new ListAdapter(this, channels, new TargetCallback(this, 25));
        channelView.setAdapter(epgAdapter);
        // Runs only after the channel adapter is set. An empty category therefore goes straight to
        // the no-data line.
        refreshEpgView();
    }

    /**
     * Loads the programmes of the selected channel.
     */
    public final void refreshEpgView() {
        // With no channels there is no stream_id to send. The guide is cleared without a request,
        // and without this check channels.get(selectedIndex) would throw.
        if (channels.isEmpty()) {
            setPrograms(this, null);
            return;
        }
        // The body holds the action, the selected channel's stream_id, and the username and
        // password saved in AppPreferences.
        new DataLoadTask(this, new TaskDispatcher(this, 18), PlayerUtils.buildActionBody("get_short_epg",
                "stream_id", channels.get(selectedIndex).streamId, settings.getUsername(), settings.getPassword())).execute();
    }

    /**
     * Shows the programmes, or the "no data" line when programs is null.
     */
    public static void setPrograms(EPGOneActivity activity, ArrayList programs) {
        // A null list is swapped for an empty one, so the adapter never gets null. The time format
        // from settings goes to the adapter with the rows.
        activity.programmeView.setAdapter(new HomeAdapter(activity.settings.getTimeFormat(), programs == null ? new ArrayList() : programs));
        // An empty but non-null list still hides the no-data line.
        activity.emptyView.setVisibility(programs == null ? View.VISIBLE : View.GONE);
    }
}
