// Stand-in for Media3 session's controller info (media3-session internals used by
// app/dispatch2/WrappedAction). No members are used.
package session;

public class ControllerRecord {
}
