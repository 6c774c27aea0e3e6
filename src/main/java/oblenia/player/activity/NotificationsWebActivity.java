package oblenia.player.activity;

import window.WindowUtils;

import android.app.Notification;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.nemosofts.BaseActivity;

import java.util.ArrayList;

import app.callbacks.UrlOverrideWebViewClient;
import app.callbacks.WebChromeClientHandler;
import constants.AppConstants;
import oblenia.player.R;
import theme.ThemeUtils;
import ui.ThemeApplier;

/**
 * One notification (AppConstants.notificationIndex of NotificationsActivity's list): its title,
 * and its message in a WebView; a message that is a link opens that page.
 */
public class NotificationsWebActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        WindowUtils.setupWindow(this);
        WindowUtils.setupScreen(this);
        findViewById(R.id.theme_bg).setBackgroundResource(ThemeUtils.getBackground(this));
        findViewById(R.id.iv_back_page).setOnClickListener(v -> finish());

        webView = findViewById(R.id.web);
        webView.setWebViewClient(new UrlOverrideWebViewClient());
        webView.setWebChromeClient(new WebChromeClientHandler((ProgressBar) findViewById(R.id.pb_web), 0));
        ArrayList<StatusBarNotification> messages = NotificationsActivity.getMessages(this);
        if (AppConstants.notificationIndex < messages.size()) {
            Bundle extras = messages.get(AppConstants.notificationIndex).getNotification().extras;
            CharSequence title = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence text = extras.getCharSequence(Notification.EXTRA_BIG_TEXT, extras.getCharSequence(Notification.EXTRA_TEXT, ""));
            ((TextView) findViewById(R.id.tv_page_title)).setText(title);
            String message = text.toString().trim();
            if (message.startsWith("http://") || message.startsWith("https://")) {
                webView.loadUrl(message);
            } else {
                webView.loadDataWithBaseURL(null, message, "text/html", "UTF-8", null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
