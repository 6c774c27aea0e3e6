// Stand-in for Media3's ListenerSet.IterationFinishedEvent: told each listener with its flags.
package media.util;

import media.common.Flags;

public interface ListenerEvent {
    void invoke(Object listener, Flags flags);
}
