// Stand-in for Media3 session's MediaSessionStub as its tasks call it: keeps the result posted
// for a sequence number.
package session;

import java.util.HashMap;

public class SessionStub {
    public final HashMap<Long, Object> results = new HashMap<>();

    public void postResult(Object result, long sequence) {
        results.put(sequence, result);
    }
}
