package files;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

/** File helpers of the playlist picker (AddPlaylistResultCallback). */
public final class FileUtils {

    private FileUtils() {
    }

    /** The picked document's display name, else the last segment of its uri. */
    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // not a content uri: the path tells the name
        }
        return uri.getLastPathSegment();
    }
}
