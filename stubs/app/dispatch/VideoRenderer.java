// Stand-in for Media3's SphericalGLSurfaceView as its surface-swap lambda sees it (internal
// state): the current texture and surface and the players to hand a new surface to
// (app/dispatch/TaskRunner kind 0).
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

import player.PlayerHolder;

public class VideoRenderer {
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public final CopyOnWriteArrayList<PlayerHolder> holders = new CopyOnWriteArrayList<>();
}
