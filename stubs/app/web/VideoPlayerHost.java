// Stand-in for android-youtube-player's web player view as its WebChromeClient reaches it (the
// view is internal to the library): the handler that shows and hides a full-screen custom view.
package app.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import kotlin.jvm.functions.Function0;

public class VideoPlayerHost extends WebView {
    /** Shows the page's full-screen view; the exit action runs when it is hidden. */
    public static class CustomViewHandler {
        public View customView;
        public Function0 onExit;

        public void showCustomView(View view, Function0 exit) {
            customView = view;
            onExit = exit;
        }

        public void hideCustomView() {
            Function0 exit = onExit;
            customView = null;
            onExit = null;
            if (exit != null) {
                exit.invoke();
            }
        }
    }

    public final CustomViewHandler customViewHandler = new CustomViewHandler();

    public VideoPlayerHost(Context context) {
        super(context);
    }
}
