// Stand-in for a library's object pool (unidentified library, app/dispatch/TaskRunner kind 8): the
// deque that recycled items go back to.
package deferred;

import java.util.concurrent.ConcurrentLinkedDeque;

public class DeferredHolder {
    public final Object holder = new ConcurrentLinkedDeque<>();
}
