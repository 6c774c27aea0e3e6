// Stand-in for Media3's Timeline as the player's internal lambdas use it: periods by uid with
// their position in the window.
package media;

import java.util.LinkedHashMap;

public class Timeline {
    public final LinkedHashMap<Object, Long> periods = new LinkedHashMap<>();

    public boolean isEmpty() {
        return periods.isEmpty();
    }

    public Period getPeriodByUid(Object uid, Period period) {
        Long position = periods.get(uid);
        period.uid = uid;
        period.positionInWindow = position == null ? 0L : position;
        return period;
    }
}
