// Stand-in for a library's releasable component (Media3 session internals merged into
// app/player/listeners/MultiCallbackHelper).
package lifecycle;

public interface Releasable {
    void release();
}
