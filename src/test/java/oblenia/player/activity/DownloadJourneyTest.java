/*
 * Exercises downloading a movie against a local panel: tapping the details' download row starts
 * DownloadService, which fetches the movie file from the panel and stores it, and the home's
 * downloads icon then lists it and plays it in ExoPlayerActivity. Robolectric only records started
 * services, so the download helper builds and runs the service itself. The first test holds the
 * file response on a latch to see the in-progress state, then compares the file on disk with the
 * served bytes and with what the player's data source reads back. The second shows downloads
 * refused off Wi-Fi and a 404 leaving no file and nothing listed.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import oblenia.player.Drive;
import oblenia.player.Panel;
import oblenia.player.R;
import oblenia.player.VodTrips;

// A movie's download from its details → DownloadService → the file stored encrypted →
// DownloadActivity lists it → the player reads back the served bytes.
@RunWith(RobolectricTestRunner.class)
public class DownloadJourneyTest {
    private final Panel panel = new Panel();

    @After
    public void stopPanel() throws Exception {
        panel.server.shutdown();
    }

    /** Taps the details' download row as a user does, and starts the service it asks for. */
    private void download(DetailsMovieActivity details) {
        View row = details.findViewById(R.id.ll_download);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        // Robolectric records the intent instead of running the service, so the test takes it and
        // drives the service through create and startCommand itself.
        Intent start = shadowOf(details.getApplication()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
    }

    /** What the player reads of a file, through its data source. */
    private static byte[] read(DataSource.Factory factory, String path) throws Exception {
        DataSource source = factory.createDataSource();
        source.open(new DataSpec(Uri.parse(path)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 777-byte buffer does not divide the 6000-byte film, so the loop reads seven full
        // chunks (5439 bytes) and a last one of 561, checking that partial reads join up.
        byte[] buffer = new byte[777];
        // read returns -1 at the end of the data, which ends the loop.
        for (int n; (n = source.read(buffer, 0, buffer.length)) != -1; ) out.write(buffer, 0, n);
        source.close();
        return out.toByteArray();
    }

    @Test
    public void aDownloadedMovieIsStoredEncryptedListedAndPlaysBackTheServedBytes() throws Exception {
        byte[] film = new byte[6000];
        // Varied byte values mean an encrypted copy of the same length differs from the original,
        // and a misordered read fails the comparison.
        for (int i = 0; i < film.length; i++) film[i] = (byte) (i * 31 + i / 7);
        CountDownLatch hold = new CountDownLatch(1);
        panel.routes.put("/movie/alice/secret/201.mp4", p -> {
            // The route blocks until the latch opens (at most 10 s), so the download stays at 0%
            // while the test checks its status and a second tap.
            try { hold.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) { throw new AssertionError(e); }
            return new MockResponse().setBody(new Buffer().write(film));
        });
        Activity home = VodTrips.home(panel);
        DetailsMovieActivity details = VodTrips.details(VodTrips.movies(home));
        // On Robolectric's default mobile data downloads are refused, as the second test shows, so
        // the network is switched to Wi-Fi first.
        VodTrips.wifi();
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);

        download(details);
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(Drive.await(() -> "Downloading 0%".contentEquals(details.downloadStatus.getText()), 3000));
        details.findViewById(R.id.ll_download).performClick();
        // A tap while the file is still downloading only toasts that it is downloading.
        assertEquals("Downloading", ShadowToast.getTextOfLatestToast());
        // Releasing the latch lets the panel send the file and the service finish.
        hold.countDown();
        assertTrue(Drive.await(DownloadService.H::isEmpty, 10000));
        assertTrue(Drive.await(() -> "Downloaded".contentEquals(details.downloadStatus.getText()), 3000));
        details.findViewById(R.id.ll_download).performClick();
        assertEquals("Already downloaded", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.iv_file_download).performClick();
        DownloadActivity downloads = VodTrips.follow(home, DownloadActivity.class);
        assertTrue(Drive.screen(downloads).endsWith("Downloads | Movie 201"));
        VodTrips.tapRow(downloads, R.id.rv, 0);
        ExoPlayerActivity player = VodTrips.follow(downloads, ExoPlayerActivity.class);
        assertEquals(View.GONE, player.findViewById(R.id.exo_episodes).getVisibility());

        String path = player.videoUrl;
        byte[] stored = Files.readAllBytes(new File(path).toPath());
        assertEquals(film.length, stored.length);
        // Same length but different bytes shows the file is stored encrypted byte for byte.
        assertFalse(Arrays.equals(film, stored));
        // Reading through the player's data source must give back exactly the served bytes.
        assertArrayEquals(film, read(player.dataSource, path));
    }

    @Test
    public void aDownloadWaitsForWifiAndARefusedFileLeavesNothingToPlay() {
        panel.routes.put("/movie/alice/secret/201.mp4", p -> new MockResponse().setResponseCode(404));
        Activity home = VodTrips.home(panel);
        DetailsMovieActivity details = VodTrips.details(VodTrips.movies(home));
        shadowOf(details.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);

        // Robolectric's network is mobile data, where downloads are off by default.
        details.findViewById(R.id.ll_download).performClick();
        assertEquals("Downloads are not allowed on this network", ShadowToast.getTextOfLatestToast());
        // A refusal starts no service at all.
        assertEquals(null, shadowOf(details.getApplication()).getNextStartedService());

        VodTrips.wifi();
        download(details);
        assertTrue(Drive.await(DownloadService.H::isEmpty, 10000));
        assertTrue(VodTrips.asked(panel, "/movie/alice/secret/201.mp4"));
        // Settling 1200 ms lets the details update after the failed download before the status's
        // visibility is checked.
        Drive.settle(1200);
        assertEquals(View.GONE, details.downloadStatus.getVisibility());
        home.findViewById(R.id.iv_file_download).performClick();
        DownloadActivity downloads = VodTrips.follow(home, DownloadActivity.class);
        assertTrue(Drive.screen(downloads).endsWith("Downloads | No data found"));
        // The download's path under the storage root holds no file after the 404.
        assertFalse(new File(details.prefs.getStoragePath("") + "movies/Home/alice/201.mp4").exists());
    }
}
