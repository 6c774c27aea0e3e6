// Stand-in for a Media3 session controller call (internal): run on a remote target with an index.
package playback;

import android.os.RemoteException;

public interface TargetHandler {
    void handle(PlaybackTarget target, int index) throws RemoteException;
}
