// Stand-in for Media3 session's media-items handler (internal): sets items for a controller.
package session;

public interface ScreenHolder {
    Object handle(SessionCore visitor, ControllerRecord eventTime, int cell);
}
