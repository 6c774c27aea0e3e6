package oblenia.player.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.async.DataLoadTask;
import app.licenses.ComponentHolder;

import model.ImageItem;

import oblenia.player.R;

import java.util.ArrayList;

/**
 * A movie's backdrops and posters from TMDB (extra tmdb_id): DataLoadTask 4 loads them into a
 * grid, a tap shows one full screen (ClickDispatcher's default case).
 */
public class GalleryActivity extends BaseActivity {

    public ArrayList<ImageItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public FrameLayout emptyView;
    public String message = "";

    @Override
    public final int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        progressBar = findViewById(R.id.pb);
        emptyView = findViewById(R.id.fl_empty);
        new DataLoadTask(this, getIntent().getStringExtra("tmdb_id"), new ComponentHolder(this, 30)).execute();
    }

    /** The images once loaded, or message (no data, no server) in the empty row. */
    public final void showResult() {
        progressBar.setVisibility(View.GONE);
        if (items.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.removeAllViews();
            View empty = LayoutInflater.from(this).inflate(R.layout.row_empty, emptyView, false);
            ((TextView) empty.findViewById(R.id.tv_empty_msg)).setText(message);
            emptyView.addView(empty);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }
}
