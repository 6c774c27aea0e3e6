// Stand-in for Media3's AnalyticsListener.EventTime as the analytics lambdas in app/dispatch2 read
// it: the timeline and the media period id.
package app.dispatch2;

import source.PeriodId;

public class PlaybackEventTime {
    public Object timeline;
    public PeriodId mediaPeriodId;
}
