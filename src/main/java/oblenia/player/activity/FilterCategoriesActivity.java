package oblenia.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.decoder.mpegh.TargetCallback;
import androidx.nemosofts.BaseActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ContentStore;
import app.list.FilterState;

import models.CatchUpCategory;

import oblenia.player.R;
import oblenia.player.utils.helper.DatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category filter of the live, movie or series list (extra cat_type "live", "movie",
 * "series"): every category with a checkbox, ticked while it is in that list's filter table
 * (filter_live, filter_movie, filter_series; ContentStore.getFilteredCategories puts those
 * first). When any box changed, the caller gets RESULT_OK with data and rebuilds its screen.
 */
public class FilterCategoriesActivity extends BaseActivity {

    public String filterType;
    public DatabaseHelper dbHelper;
    public boolean isFilterChanged = false;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_filter_categories;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        filterType = getIntent().getStringExtra("cat_type");
        dbHelper = new DatabaseHelper(this);
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        String type = "series".equals(filterType) || "movie".equals(filterType) ? filterType : "live";
        ArrayList<CatchUpCategory> items = new ContentStore(this).getCategories("json_" + type + "_cat");
        List<String> hidden = Arrays.asList(dbHelper.getFilter("filter_" + type).split(","));
        for (CatchUpCategory item : items) {
            item.selected = hidden.contains(item.id);
        }
        RecyclerView list = findViewById(R.id.rv);
        list.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        list.setAdapter(new FilterState(items, new TargetCallback(this, 29)));
        if (items.isEmpty()) {
            FrameLayout empty = findViewById(R.id.fl_empty);
            empty.setVisibility(View.VISIBLE);
            empty.addView(LayoutInflater.from(this).inflate(R.layout.row_empty, empty, false));
        }
    }

    @Override
    public void finish() {
        if (isFilterChanged) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
    }
}
