// Stand-in for a Media3 session command run by a controller task (media3-session internals).
package session;

public interface SessionCommand {
    Object execute(ControllerRecord controller, SessionStub stub, int sequence);
}
