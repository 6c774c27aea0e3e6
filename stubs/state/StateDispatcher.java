// Stand-in for a library's state dispatcher (unidentified library): its state and listeners, used
// only by the library kinds of androidx/room/k.kt.
package state;

import java.util.ArrayList;
import java.util.List;

public class StateDispatcher {
    /** A state snapshot with its source. */
    public static class State {
        public Object source;
    }

    public final List<Object> listeners = new ArrayList<>();
    public State state = new State();

    public State currentState() {
        return state;
    }
}
