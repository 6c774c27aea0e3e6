/*
 * Runs local video browsing against a fake MediaStore. The Videos provider is registered for the
 * media authority and serves three video rows. HomeRuns.choose(8) yields the LocalStorageActivity,
 * and the test grants the requested storage permission by hand before the screen loads anything.
 * It then checks the folder list and plays a video from a folder. Finally it plays a video chosen
 * through the picker, whose returned content URI is turned back into a file path by the same
 * provider.
 */
package oblenia.player.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import oblenia.player.Drive;
import oblenia.player.R;

// Local videos from the sign-in choice: the storage permission allowed, videos listed by folder, played, picked.
@RunWith(RobolectricTestRunner.class)
public class LocalVideosTest {

    /** The device's MediaStore videos: two in Movies, one in Camera. */
    public static class Videos extends ContentProvider {
        /**
         * Each row follows the cursor's columns in order: id, title, file path, width, height and
         * orientation. The folders the screen shows, Movies and Camera, match the parent
         * directories of these paths.
         */
        private static final Object[][] ROWS = {
                {1L, "Harbour", "/storage/emulated/0/Movies/harbour.mp4", 1920, 1080, 0},
                {2L, "Valley", "/storage/emulated/0/Movies/valley.mp4", 1280, 720, 0},
                {3L, "Beach", "/storage/emulated/0/Camera/beach.mp4", 1080, 1920, 0}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "title", "_data", "width", "height", "orientation"});
            for (Object[] row : ROWS) {
                if (uri.getLastPathSegment().equals("media") || uri.getLastPathSegment().equals(String.valueOf(row[0]))) c.addRow(row);
            }
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "video/mp4"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void localVideosAreListedByFolderPlayedAndPicked() {
        Robolectric.setupContentProvider(Videos.class, "media");
        LocalStorageActivity screen = (LocalStorageActivity) HomeRuns.choose(8);
        assertEquals("videos", Drive.prefs().getString("login_type", ""));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result is not delivered on its own. The test therefore grants the requested
        // permissions to the application and then calls the callback with PERMISSION_GRANTED for
        // the request it found.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The videos load later; waiting for all three keeps the folder check from reading a
        // partial list.
        Drive.pump(() -> screen.allVideos.size() == 3, 5000);
        Drive.layout(screen);
        // The all-videos entry comes first, followed by one entry for each folder.
        assertEquals(screen.getString(R.string.local_all_videos) + " | Movies | Camera", Drive.texts(screen.folderRecyclerView));

        HomeRuns.tap(screen.folderRecyclerView, "Camera");
        Drive.layout(screen);
        assertEquals(1, screen.videoRecyclerView.getAdapter().getItemCount());
        screen.videoRecyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent play = Drive.next(screen);
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("local", play.getStringExtra("player_type"));
        // Camera holds only beach.mp4, so its single row plays that file path as a local video.
        assertEquals("/storage/emulated/0/Camera/beach.mp4", play.getStringExtra("video_url"));

        screen.findViewById(R.id.iv_picker_video).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/video/media/2")));
        assertEquals("/storage/emulated/0/Movies/valley.mp4", Drive.next(screen).getStringExtra("video_url"));
    }
}
