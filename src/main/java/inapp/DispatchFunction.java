/*
 * Adapts two InAppDispatcher calls to a Kotlin Function1. invoke casts its argument to
 * LifecycleHandler and passes it to the dispatcher with the stored source and listener.
 */
package inapp;

import com.onesignal.inAppMessages.internal.a_2;
import com.onesignal.inAppMessages.internal.c_2;

import kotlin.jvm.functions.Function1;

import inappevents.LifecycleHandler;

public final class DispatchFunction implements Function1 {
    // Selects which dispatcher method invoke() forwards to.
    public final int mode;
    public final a_2 source;
    public final c_2 listener;

    public DispatchFunction(a_2 source, c_2 listener, int i) {
        this.mode = i;
        this.source = source;
        this.listener = listener;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Mode 0 goes to dispatchMessageChanged. Every other value, not only 1, goes to
        // dispatchMessageFailed.
        switch (this.mode) {
            case 0:
                return InAppDispatcher.dispatchMessageChanged(this.source, this.listener, (LifecycleHandler) obj);
            default:
                return InAppDispatcher.dispatchMessageFailed(this.source, this.listener, (LifecycleHandler) obj);
        }
    }
}
