// Stand-in for androidx.core's TypefaceCompatUtil.mmap under a minified name (the font file's
// bytes), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package fm;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class b_2 {
    private b_2() {
    }

    public static ByteBuffer v(android.content.Context context, android.net.Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : ByteBuffer.wrap(in.readAllBytes());
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
