// Stand-in for a pooled item of a library (unidentified library, app/dispatch/TaskRunner kind 8).
package queue;

public class DeferredItem {
    public Object value;

    public void reset() {
        value = null;
    }
}
