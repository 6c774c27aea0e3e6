/*
 * Keeps all link navigation inside the same WebView by loading each requested URL itself.
 */
package app.callbacks;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class UrlOverrideWebViewClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        webView.loadUrl(webResourceRequest.getUrl().toString());
        // Returning true tells the WebView the load was handled here, so it does not pass the URL
        // to another app.
        return true;
    }
}
