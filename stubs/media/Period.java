// Stand-in for Media3's Timeline.Period as the player's internal lambdas read it.
package media;

public class Period {
    public Object uid;
    public long positionInWindow;
}
