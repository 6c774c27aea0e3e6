/*
 * Runs a three-stage content refresh in the order live, movies, series while showing a percentage,
 * a status line and a row of step markers. onCreate checks the network, stamps update_date and
 * starts the live stage. Each stage either calls the next stage method directly or starts a
 * DataSyncTask with index 0, 1 or 2 and returns without advancing the chain itself. onSyncComplete
 * ends the chain by showing 100 percent and opening the main screen, and countJsonItems is a
 * static helper that counts items in a JSON array text.
 */
package oblenia.player.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.JsonReader;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;

import app.callbacks.ContentStore;
import app.callbacks.DataSyncTask;

import oblenia.player.R;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import prefs.AppPreferences;

import theme.ThemeUtils;

import insets.ViewInsets;

public class DataSyncActivity extends BaseActivity {

    public static final int INITIAL_COUNT = 0;
    public TextView tvSyncStatus, tvSyncPercent;
    public ProgressBar pbSync;
    public View viewLineLive, viewLineMovies, viewLineSeries;
    public View viewStepLive, viewStepMovies, viewStepSeries;
    public ContentStore dbHelper;
    public AppPreferences prefsHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_data_sync;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(9));

        dbHelper = new ContentStore(this);
        prefsHelper = new AppPreferences(this);

        tvSyncPercent = findViewById(R.id.tv_sync_percent);
        tvSyncStatus = findViewById(R.id.tv_sync_status);
        pbSync = findViewById(R.id.pb_sync);
        viewLineLive = findViewById(R.id.view_line_live);
        viewLineMovies = findViewById(R.id.view_line_movies);
        viewLineSeries = findViewById(R.id.view_line_series);
        viewStepLive = findViewById(R.id.view_step_live);
        viewStepMovies = findViewById(R.id.view_step_movies);
        viewStepSeries = findViewById(R.id.view_step_series);

        // Offline: a message is made, the main screen opens and onCreate returns before
        // update_date is written or any stage starts.
        if (!NetworkUtils.isConnected(this)) {
            Toasty.makeText(this, this.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            ThemeUtils.openMainScreen(this);
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The timestamp is written before any stage runs, as day-month-year with 24-hour time, so
        // it is stored even if a later stage does not finish.
        dbHelper.setString("update_date", new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(calendar.getTime()));
        // The bar spins without a fixed value; progress appears only as the percentage text set by
        // updateProgress.
        pbSync.setIndeterminate(true);

        updateProgress(5, 0, this.getString(R.string.sync_preparing));

        updateProgress(45, 1, this.getString(R.string.sync_live));

        // A stage is skipped when its date preference is empty or its auto-update flag is false,
        // and an absent flag counts as true. For example, date_tv set with auto_update_live never
        // stored starts task 0, while an empty date_tv goes straight to syncMovies.
        if (prefsHelper.getString("date_tv").isEmpty() || !((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("auto_update_live", true)) {
            syncMovies();
        } else {
            new DataSyncTask(this, 0).execute();
        }
    }

    // Counts the top-level elements of a JSON array; returns 0 when the text cannot be read as one.
    public static int countJsonItems(DataSyncActivity activity, String json) {
        // Null or empty text gives 0 without creating a reader.
        if (json == null || json.isEmpty()) return INITIAL_COUNT;
        try {
            int count = INITIAL_COUNT;
            try (JsonReader reader = new JsonReader(new StringReader(json))) {
                reader.beginArray();
                while (reader.hasNext()) {
                    // skipValue passes over a whole element, nested objects and arrays included,
                    // so [1,{"a":2},[3]] counts 3.
                    reader.skipValue();
                    count++;
                }
                reader.endArray();
            }
            return count;
        } catch (IOException | IllegalStateException e) {
            return INITIAL_COUNT;
        }
    }

    public void syncMovies() {
        // 70 percent with step 2 marks live and movies active; the same skip rule as the live
        // stage, using date_movies and auto_update_movies, chooses between syncSeries and task 1.
        updateProgress(70, 2, this.getString(R.string.sync_movies));

        if (prefsHelper.getString("date_movies").isEmpty() || !((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("auto_update_movies", true)) {
            syncSeries();
        } else {
            new DataSyncTask(this, 1).execute();
        }
    }

    public void syncSeries() {
        // Step 3 marks all three stages active; date_series and auto_update_series choose between
        // finishing directly and starting task 2.
        updateProgress(90, 3, this.getString(R.string.sync_series));

        if (prefsHelper.getString("date_series").isEmpty() || !((SharedPreferences) prefsHelper.sharedPreferences).getBoolean("auto_update_series", true)) {
            onSyncComplete();
        } else {
            new DataSyncTask(this, 2).execute();
        }
    }

    public void onSyncComplete() {
        // If the activity is already finishing, no toast is shown and the main screen is not
        // opened again.
        if (isFinishing()) return;

        // Step stays at 3, so every marker remains active while the text reads 100%.
        updateProgress(100, 3, this.getString(R.string.sync_done));

        Toast.makeText(this, this.getString(R.string.sync_done), Toast.LENGTH_SHORT).show();

        ThemeUtils.openMainScreen(this);
    }

    public void updateProgress(int percent, int step, String message) {
        tvSyncStatus.setText(message);
        // The percent is shown only as text, so 45 becomes 45%.
        tvSyncPercent.setText(percent + "%");

        // Each marker turns active once step reaches its position: step 0 leaves all inactive,
        // step 2 activates live and movies but not series, and any step of 3 or more activates all
        // three.
        viewLineLive.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        viewLineMovies.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);
        viewLineSeries.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_line_active : R.drawable.bg_sync_line_inactive);

        viewStepLive.setBackgroundResource(step >= 1 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        viewStepMovies.setBackgroundResource(step >= 2 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
        viewStepSeries.setBackgroundResource(step >= 3 ? R.drawable.bg_sync_step_active : R.drawable.bg_sync_step_inactive);
    }
}
