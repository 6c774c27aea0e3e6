// Stand-in for Media3's MediaSource.MediaPeriodId as the player's internal lambdas read it.
// (source.PeriodId is the same id as the analytics code names it.)
package source;

import java.util.Objects;

public class MediaPeriodId extends PeriodId {
    public final Object periodUid;
    public int adGroupIndex = -1;

    public MediaPeriodId(Object periodUid) {
        this.periodUid = periodUid;
    }

    public boolean isAd() {
        return adGroupIndex != -1;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaPeriodId && Objects.equals(periodUid, ((MediaPeriodId) o).periodUid)
                && adGroupIndex == ((MediaPeriodId) o).adGroupIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(periodUid) * 31 + adGroupIndex;
    }
}
