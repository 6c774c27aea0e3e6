// Stand-in for Media3's DefaultDrmSessionManager as its pre-acquire lambda sees it (internal):
// prepare count, playback looper, the references it holds and how it makes a session.
package actions;

import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;

import media.MediaData;

public class ActionManager {
    public int prepareCount;
    public Looper looper;
    public final Set<ActionRequest> requests = new LinkedHashSet<>();

    public Object createMessage(Looper playbackLooper, Object eventDispatcher, MediaData format, boolean shouldReleasePreacquired) {
        return new Object[]{playbackLooper, eventDispatcher, format};
    }
}
