// Stand-in for a Media3 analytics event lambda (internal): the event kind it reports.
package analytics;

public class PlayerEvent {
    public final int kind;

    public PlayerEvent(int kind) {
        this.kind = kind;
    }
}
