// Stand-in for androidx.media's AudioManagerCompat helper under a minified name (the audio manager
// of a context), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package v1;

import android.content.Context;
import android.media.AudioManager;

public final class f_2 {
    private f_2() {
    }

    public static AudioManager i(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
