/*
 * Robolectric test checking that, for a main-frame link, UrlOverrideWebViewClient reports that it
 * handles the navigation and loads that same URL into the WebView it was given. The load is read
 * back through the Robolectric shadow's last loaded URL.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UrlOverrideWebViewClientTest {

    @Test
    public void linkOpensInTheSameWebView() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        Uri link = Uri.parse("https://pages.test/terms.html");
        // The request is built by hand because the test needs only a URL and fixed flags, not a
        // real navigation.
        WebResourceRequest request = new WebResourceRequest() {
            @Override public Uri getUrl() { return link; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };

        assertTrue(new UrlOverrideWebViewClient().shouldOverrideUrlLoading(webView, request));
        // Without the client's own loadUrl call, the shadow would report no loaded URL.
        assertEquals(link.toString(), shadowOf(webView).getLastLoadedUrl());
    }
}
