// Stand-in for Media3's MediaMetricsListener as the analytics lambdas in app/dispatch2 use it:
// per-session byte and duration totals, keyed by the session manager's id, and the platform
// metrics session it reports to (app/dispatch/TaskRunner kinds 10-14).
package app.dispatch2;

import java.util.HashMap;

import source.PeriodId;

public class MetricsReporter {
    /** Gives each (timeline, period) its playback session id. */
    public static class SessionManager {
        private final HashMap<PeriodId, String> ids = new HashMap<>();

        public String getSessionId(Object timeline, PeriodId mediaPeriodId) {
            String id = ids.get(mediaPeriodId);
            if (id == null) {
                id = "session-" + ids.size();
                ids.put(mediaPeriodId, id);
            }
            return id;
        }
    }

    public final HashMap sessionDurations = new HashMap();
    public final HashMap sessionBytes = new HashMap();
    public final SessionManager sessionManager = new SessionManager();
    public android.media.metrics.PlaybackSession session;
}
