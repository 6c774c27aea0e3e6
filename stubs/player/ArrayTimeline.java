// Stand-in for Media3's PlaylistTimeline (internal): the child timelines it joins.
package player;

import media.Timeline;

public class ArrayTimeline extends Timeline {
    public Object[] timelines = new Object[0];
}
