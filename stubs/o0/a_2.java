// Stand-in for androidx.core's font provider query wrapper under a minified name, used only by the
// library kinds of app/callbacks/ContentStore.java.
package o0;

import android.database.Cursor;
import android.net.Uri;

public interface a_2 {
    Cursor r(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
