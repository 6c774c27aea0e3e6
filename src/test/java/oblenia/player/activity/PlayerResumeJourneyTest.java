package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;
import oblenia.player.utils.helper.DatabaseHelper;

// The VOD player keeps the position where a movie was left; the details then offer to
// resume, and the player starts there again.
@RunWith(RobolectricTestRunner.class)
public class PlayerResumeJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    private static void press(ExoPlayerActivity player, int key) {
        player.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }

    @Test
    public void aMovieLeftPartWayResumesWhereItWasLeft() {
        byte[] film = VodTrips.wav(60);
        panel.routes.put("/movie/alice/secret/201.mp4", p -> new MockResponse().setBody(new Buffer().write(film)));
        DetailsMovieActivity details = VodTrips.details(VodTrips.movies(VodTrips.home(panel)));
        assertTrue(Drive.screen(details).contains("| Play |"));

        details.findViewById(R.id.ll_play_movie).performClick();
        ActivityController<ExoPlayerActivity> watching =
                Robolectric.buildActivity(ExoPlayerActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        ExoPlayerActivity player = watching.get();
        assertTrue(Drive.pump(() -> player.player.getDuration() == 60000, 8000));
        // The remote's seek keys act once the controls have hidden.
        assertTrue(Drive.await(() -> !player.seekDisabled, 10000));
        long before = player.player.getCurrentPosition();
        press(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        press(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        press(player, KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // Leaving to the launcher moves the movie to a picture-in-picture window, where it plays on.
        shadowOf(details.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        assertTrue(Drive.pump(() -> player.player.isPlaying(), 5000));
        watching.userLeaving().pause();
        assertTrue(player.isInPictureInPictureMode() && player.player.getPlayWhenReady());
        watching.stop().destroy();
        // Leaving saves the position, 30 s on from where the keys were pressed (the movie plays on
        // meanwhile, far less than 10 s); the details and the next start read that row.
        int left = new DatabaseHelper(details).getSeek("movie_seek", "201", "Harbour Lights");
        assertTrue("left at " + left + " from " + before, left >= before + 30000 && left < before + 40000);

        DetailsMovieActivity again = VodTrips.start(DetailsMovieActivity.class, details.getIntent());
        Drive.pump(() -> again.movieData != null, 5000);
        Drive.layout(again);
        assertTrue(Drive.screen(again).contains("| Resume |"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.pr_movies).getVisibility());
        assertEquals(left * 100 / 60000, ((ProgressBar) again.findViewById(R.id.pr_movies)).getProgress());

        again.findViewById(R.id.ll_play_movie).performClick();
        ExoPlayerActivity resumed = VodTrips.follow(again, ExoPlayerActivity.class);
        Drive.settle(200);
        assertTrue("resumed at " + resumed.player.getCurrentPosition(), resumed.player.getCurrentPosition() >= left);
        assertEquals("Harbour Lights", ((TextView) resumed.findViewById(R.id.player_title)).getText().toString());
    }
}
