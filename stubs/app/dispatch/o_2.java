// Stand-in for Media3's SphericalGLSurfaceView under a minified name (its surface, texture and
// listeners), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package app.dispatch;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import java.util.concurrent.CopyOnWriteArrayList;

public class o_2 {
    public Surface z;
    public SurfaceTexture y;
    public final CopyOnWriteArrayList<d2.d0_2> s = new CopyOnWriteArrayList<>();
}
