// Stand-in for a Media3 audio event payload (internal; passed on unchanged).
package player;

public class SessionPayload {
}
