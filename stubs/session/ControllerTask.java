// Stand-in for Media3 session's MediaSessionStub.SessionTask (internal).
package session;

public interface ControllerTask {
    void run(SessionStub player, ControllerRecord eventTime);
}
