// Stand-in for the player reference that Media3's audio event dispatcher holds (ExoPlayerImpl
// internals, app/dispatch/TaskRunner kinds 15-17).
package audio;

public interface SessionStore {
}
