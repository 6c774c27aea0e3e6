/*
 * Shows a web page in landscape: it takes the URL and title from the intent extras "web_url" and
 * "page_title", loads the page with JavaScript on, and passes the progress bar to the chrome
 * client. The back key moves back through the WebView's history and closes the screen once there
 * is no earlier page. On a TV box the on-screen back icon is hidden and the WebView takes focus so
 * the remote drives it.
 */
package oblenia.player.activity;

import window.WindowUtils;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.a1;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.ButtonClickListener;
import androidx.nemosofts.utils.DeviceUtils;

import ui.ThemeApplier;

import app.callbacks.InsetsPaddingListener;
import app.callbacks.UrlOverrideWebViewClient;
import app.callbacks.WebChromeClientHandler;

import oblenia.player.R;

import theme.ThemeUtils;

import insets.ViewInsets;

public class WebActivity extends BaseActivity {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public WebView webView;

    @Override
    public int getLayoutId() { return R.layout.activity_web; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        ViewInsets.apply(findViewById(R.id.theme_bg), new InsetsPaddingListener(25));
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);

        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));

        Intent intent = getIntent();
        // Either extra can be missing; a null URL leaves the WebView empty, and a null title
        // leaves the title text empty.
        String webUrl = intent.getStringExtra("web_url");
        String pageTitle = intent.getStringExtra("page_title");

        findViewById(R.id.iv_back_page).setOnClickListener(new ButtonClickListener(this,18));
        if (DeviceUtils.isTvBox(this)) {
            // TV remotes use the hardware back key, which onKeyDown handles, so the on-screen back
            // icon is hidden.
            findViewById(R.id.iv_back_page).setVisibility(View.GONE);
        }

        ((TextView) findViewById(R.id.tv_page_title)).setText(pageTitle);
        ProgressBar pb = findViewById(R.id.pb_web);
        webView = findViewById(R.id.web);
        webView.setWebViewClient(new UrlOverrideWebViewClient());
        // The chrome client is given the progress bar; index 0 chooses its mode.
        webView.setWebChromeClient(new WebChromeClientHandler(pb,0));
        webView.getSettings().setJavaScriptEnabled(true);
        if (webUrl != null) {
            webView.loadUrl(webUrl);
        }

        if (DeviceUtils.isTvBox(this)) {
            webView.requestFocus();
        }

        getOnBackPressedDispatcher().addCallback(this, new a1(this,19));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // Each back press goes one page back; with no earlier page, or no WebView, the
            // activity finishes. The event is consumed in both cases.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                WebActivity.this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
