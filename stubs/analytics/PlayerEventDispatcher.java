// Stand-in for Media3's DefaultAnalyticsCollector as the player's internal lambdas in
// app/dispatch/TaskRunner (kinds 16/17) call it. The first commit's own copy of that class,
// app/dispatch2/PlayerEventDispatcher, is left out of the build (the build has Media3's), so the
// lambdas reach this one: the current event time, the event time of a period, the playing period,
// and sending an event to the listeners (none here).
package analytics;

import app.dispatch2.PlaybackEventTime;
import source.PeriodId;

public class PlayerEventDispatcher {
    /** The media period queue: the period that plays. */
    public static class PeriodQueue {
        public Object playingPeriod;
    }

    public final PeriodQueue mediaPeriodQueue = new PeriodQueue();

    public PlaybackEventTime getPlaybackEventTime() {
        return new PlaybackEventTime();
    }

    public PlaybackEventTime getEventTimeForPeriod(PeriodId periodId) {
        PlaybackEventTime eventTime = new PlaybackEventTime();
        eventTime.mediaPeriodId = periodId;
        return eventTime;
    }

    /** No analytics listener is registered here, so there is no one to send the event to. */
    public void sendEvent(PlaybackEventTime eventTime, int eventFlag, PlayerEvent event) {
    }
}
