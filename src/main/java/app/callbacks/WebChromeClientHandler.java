/*
 * WebView chrome callbacks whose behaviour depends on kind. Kind 0 treats the target as a
 * ProgressBar that follows page progress. Kind 1 treats it as a VideoPlayerHost whose
 * customViewHandler shows and hides full-screen video views. Any other kind leaves each callback
 * to the default WebChromeClient.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import app.web.VideoPlayerHost;

public final class WebChromeClientHandler extends WebChromeClient {
    private final int kind;
    private final View target;

    public WebChromeClientHandler(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        if (this.kind != 0) {
            super.onProgressChanged(webView, i);
            return;
        }
        ProgressBar progressBar = (ProgressBar) this.target;
        progressBar.setProgress(i);
        // The bar is hidden only at exactly 100, and any lower value shows it again, for example
        // when a new page starts loading.
        if (i == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onHideCustomView() {
        if (this.kind != 1) {
            super.onHideCustomView();
            return;
        }
        super.onHideCustomView();
        ((VideoPlayerHost) this.target).customViewHandler.hideCustomView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        if (this.kind != 1) {
            super.onShowCustomView(view, customViewCallback);
            return;
        }
        // getClass() on a null view or callback throws NullPointerException before the super call
        // or the handler runs.
        view.getClass();
        customViewCallback.getClass();
        super.onShowCustomView(view, customViewCallback);
        ((VideoPlayerHost) this.target).customViewHandler.showCustomView(view, new androidx.lifecycle.q0_2(customViewCallback, 17));
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        if (this.kind != 1) {
            return super.getDefaultVideoPoster();
        }
        // The platform poster is used when it exists. Otherwise a 1×1 RGB_565 bitmap is returned,
        // so kind 1 never returns null.
        Bitmap poster = super.getDefaultVideoPoster();
        if (poster != null) {
            return poster;
        }
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        bitmap.getClass();
        return bitmap;
    }
}
