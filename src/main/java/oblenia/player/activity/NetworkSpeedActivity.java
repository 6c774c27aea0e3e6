package oblenia.player.activity;

import window.WindowUtils;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.callbacks.DelayedActionRunnable;
import app.callbacks.InsetsPaddingListener;
import app.licenses.ComponentHolder;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

import insets.ViewInsets;

import oblenia.player.R;

import theme.ThemeUtils;

import ui.ThemeApplier;

import java.text.DecimalFormat;

/**
 * Download speed test: DelayedActionRunnable 4 downloads the test file (setting speed_test_url)
 * with jspeedtest; each report goes through ComponentHolder.updateSpeed, which shows the speed in
 * Mbps (SpeedUpdateRunnable).
 */
public class NetworkSpeedActivity extends BaseActivity {

    public static final DecimalFormat SPEED_FORMAT = new DecimalFormat("0.00");

    public double currentSpeed;
    public SpeedTestSocket downloadTask;
    public ProgressBar progressView;
    public TextView statusView, speedView;

    public final ISpeedTestListener speedListener = new ISpeedTestListener() {
        @Override
        public void onCompletion(SpeedTestReport report) {
            new ComponentHolder(NetworkSpeedActivity.this, 30).updateSpeed(report);
            runOnUiThread(() -> setStatus(1));
        }

        @Override
        public void onProgress(float percent, SpeedTestReport report) {
            new ComponentHolder(NetworkSpeedActivity.this, 30).updateSpeed(report);
        }

        @Override
        public void onError(SpeedTestError error, String message) {
            runOnUiThread(() -> setStatus(2));
        }
    };

    @Override
    public final int getLayoutId() {
        return R.layout.activity_network_speed;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.setInsetsListener(findViewById(R.id.theme_bg), new InsetsPaddingListener(3));
        WindowUtils.applyWindowFlags(this);
        WindowUtils.applyStatusBar(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackgroundRes(this));

        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }
        progressView = findViewById(R.id.pb_speed);
        statusView = findViewById(R.id.tv_status);
        speedView = findViewById(R.id.tv_speed);
        speedView.setText(SPEED_FORMAT.format(0) + " Mbps");
        findViewById(R.id.ll_btn_start).setOnClickListener(v -> new DelayedActionRunnable(this, 4).run());
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedActionRunnable(this, 4), 500);
    }

    /** 1 done, 2 failed, 3 testing, 5 no connection. */
    public final void setStatus(int status) {
        int text;
        switch (status) {
            case 1:
                text = R.string.speed_test_done;
                progressView.setVisibility(View.GONE);
                break;
            case 2:
                text = R.string.speed_test_failed;
                progressView.setVisibility(View.GONE);
                break;
            case 3:
                text = R.string.speed_test_running;
                progressView.setProgress(0);
                break;
            default:
                text = R.string.err_internet_not_connected;
                break;
        }
        statusView.setText(text);
    }

    @Override
    public final void onDestroy() {
        if (downloadTask != null) {
            downloadTask.clearListeners();
            downloadTask.forceStopTask();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
