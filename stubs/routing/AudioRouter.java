// Stand-in for Media3's routing-change listener (AudioCapabilitiesReceiver internals,
// app/dispatch/TaskRunner kinds 18/19): its handler, its state and the sink it reports to.
package routing;

import android.os.Handler;

import audio.AudioRouteTarget;

public class AudioRouter {
    /** The sink the router belongs to. */
    public static class Owner {
        public AudioRouteTarget target;
    }

    public Handler handler;
    public Object state;
    public final Owner holder = new Owner();
}
