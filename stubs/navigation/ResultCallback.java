// Stand-in for the track group a Media3 track selection row offers (media3-ui internals, used by
// app/callbacks/ClickActionListener's library kind): its track type.
package navigation;

public class ResultCallback {
    public int type;
}
