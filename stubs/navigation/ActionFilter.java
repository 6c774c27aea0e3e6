// Stand-in for Media3's TrackSelectionOverride as the track selection row builds it: a track group
// and the chosen track indices.
package navigation;

import java.util.List;

public class ActionFilter {
    public final ResultCallback group;
    public final List<Integer> trackIndices;

    public ActionFilter(ResultCallback group, List<Integer> trackIndices) {
        this.group = group;
        this.trackIndices = trackIndices;
    }
}
