// Stand-in for androidx.activity's lifecycle observer lambda (internal): hands each lifecycle
// event of the activity to the callback (app/dispatch/TaskRunner kind 9).
package component;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class LifecycleAction implements LifecycleEventObserver {
    public final int kind;
    public final ObserverCallback callback;
    public final Object owner;

    public LifecycleAction(int kind, ObserverCallback callback, Object owner) {
        this.kind = kind;
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        callback.onEvent(source, event);
    }
}
