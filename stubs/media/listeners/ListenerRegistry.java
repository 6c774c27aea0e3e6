// Stand-in for Media3's ListenerSet (internal state): the listeners, the iteration-finished event
// and the handler that flushes them (app/callbacks/DownloadHandler kind 1).
package media.listeners;

import java.util.concurrent.CopyOnWriteArraySet;

import media.util.ListenerHolder;

public class ListenerRegistry {
    public Object finishedEvent;
    public Object listeners = new CopyOnWriteArraySet<ListenerHolder>();
    public Object handler;
}
