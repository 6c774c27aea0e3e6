// Stand-in for the callback androidx.activity registers on a lifecycle (internal): told each event.
package component;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface ObserverCallback {
    void onEvent(LifecycleOwner owner, Lifecycle.Event event);
}
