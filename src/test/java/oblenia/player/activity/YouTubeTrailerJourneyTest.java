package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// A movie's trailer button → the YouTube player, which loads the panel's trailer id.
@RunWith(RobolectricTestRunner.class)
public class YouTubeTrailerJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    @Test
    public void theTrailerIdOfTheMovieReachesTheYouTubePlayer() {
        DetailsMovieActivity details = VodTrips.details(VodTrips.movies(VodTrips.home(panel)));
        details.findViewById(R.id.ll_play_trailer).performClick();
        YouTubePlayerActivity trailer = VodTrips.follow(details, YouTubePlayerActivity.class);

        // The player view starts its page once the system reports a network, and the page then
        // reports through its bridge that the YouTube API and the player are ready.
        ConnectivityManager network = (ConnectivityManager) trailer.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network).getNetworkCallbacks()) {
            callback.onAvailable(network.getActiveNetwork());
        }
        Drive.settle(200);
        WebView page = VodTrips.first(trailer.playerView, WebView.class);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(page).getJavascriptInterface("YouTubePlayerBridge");
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        Drive.settle(200);
        assertEquals("javascript:loadVideo('abc123',0.0)", shadowOf(page).getLastLoadedUrl());
    }
}
