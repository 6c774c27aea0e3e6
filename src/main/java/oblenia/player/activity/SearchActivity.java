/*
 * A landscape search screen that reads the "page" extra to choose which catalogue to query, then
 * starts a background load with the text in the search field whenever performSearch runs. The back
 * icon, search icon and keyboard action are each wired to a listener holding this activity and a
 * numeric code. Results reach a callback that also holds this activity, and updateEmptyState
 * switches between the result grid and an empty-message row.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.SearchClickListener;
import app.callbacks.SearchLoadCallback;
import app.callbacks.KeyboardHideListener;

import oblenia.player.R;

import app.async.MediaLoadTask;
import app.async.DataLoadTask;

import theme.ThemeUtils;

import app.iptv.dispatch.TaskDispatcher;

import insets.ViewInsets;

public class SearchActivity extends BaseActivity {

    public EditText searchInput;
    public FrameLayout emptyContainer;
    public RecyclerView recyclerView;

    public String pageType;
    public ProgressBar progressBar;

    public static final int DEFAULT_INDEX = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Landscape is requested before super.onCreate, so the screen is locked before the base
        // class sets up its layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);

        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(6));

        WindowUtils.configureWindow(this);
        WindowUtils.configureSystemBars(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundResource(this));

        findViewById(R.id.iv_back_page).setOnClickListener(new SearchClickListener(this, 0));
        // TV boxes hide the on-screen back icon and rely on the remote's back key, which onKeyDown
        // handles.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        Intent intent = getIntent();
        // Read once here; performSearch chooses its loader from this value on every search.
        pageType = intent.getStringExtra("page");

        progressBar = findViewById(R.id.pb);
        emptyContainer = findViewById(R.id.fl_empty);
        findViewById(R.id.iv_search).setOnClickListener(new SearchClickListener(this, 1));

        recyclerView = findViewById(R.id.rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // The span of 1 given to the constructor is replaced at once: 6 columns on a TV box, 5 on
        // other devices.
        gridLayoutManager.setSpanCount(DeviceUtils.isTvBox(this) ? 6 : 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        searchInput = findViewById(R.id.edt_search);
        searchInput.setOnEditorActionListener(new KeyboardHideListener(this, 7));
        // Focusing the field on TV lets remote input start in the search box.
        if (DeviceUtils.isTvBox(this)) { searchInput.requestFocus(); }

    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the down event of back or home is consumed; every other key, and the up events,
        // fall through to the base class.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_HOME) {
            ThemeUtils.onHomePressed(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void performSearch() {
        // The query is read from the field at each call. Both playlist types pass true and the
        // plain types pass false. Both movie types report to TaskDispatcher with code 29, both
        // live types to SearchLoadCallback with code 1, and "Series" uses DataLoadTask. Any other
        // page value starts nothing.
        switch (pageType) {
            case "LivePlaylist" -> new MediaLoadTask(this,
                    true,
                    searchInput.getText().toString(),
                    new SearchLoadCallback(this, 1)
            ).execute();

            case "Live" -> new MediaLoadTask(this,
                    false,
                    searchInput.getText().toString(),
                    new SearchLoadCallback(this, 1)
            ).execute();

            case "Movie" -> new MediaLoadTask(this,
                    false,
                    searchInput.getText().toString(),
                    new TaskDispatcher(this, 29)
            ).execute();

            case "MoviePlaylist" -> new MediaLoadTask(this,
                    true,
                    searchInput.getText().toString(),
                    new TaskDispatcher(this, 29)
            ).execute();

            case "Series" -> new DataLoadTask(this,
                    searchInput.getText().toString(),
                    new SearchLoadCallback(this, 0)
            ).execute();

            default -> { }
        }
    }

    public final void updateEmptyState(Boolean isEmpty) {
        // Only an explicit FALSE shows the grid, so a null argument is treated as empty.
        if (Boolean.FALSE.equals(isEmpty)) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyContainer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);

            // Clearing first stops repeated empty results from stacking duplicate rows.
            emptyContainer.removeAllViews();

            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent and attached explicitly below.
            @SuppressLint("InflateParams") View rowView = inflater.inflate(R.layout.row_empty, null);

            View emptyMsg = rowView.findViewById(R.id.tv_empty_msg_sub);
            // Only the main empty message stays visible, since the sub-message is hidden.
            emptyMsg.setVisibility(View.GONE);

            emptyContainer.addView(rowView);
        }
    }

}
