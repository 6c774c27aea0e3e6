// Stand-in for OneSignal's in-app event dispatch (not in the build): the two calls that
// inapp/DispatchFunction forwards to, each telling the handler and returning Unit.
package inapp;

import com.onesignal.inAppMessages.internal.a_2;
import com.onesignal.inAppMessages.internal.c_2;

import inappevents.LifecycleHandler;

import kotlin.Unit;

public final class InAppDispatcher {
    private InAppDispatcher() {
    }

    public static Unit dispatchMessageChanged(a_2 message, c_2 event, LifecycleHandler handler) {
        handler.onMessageChanged(message, event);
        return Unit.INSTANCE;
    }

    public static Unit dispatchMessageFailed(a_2 message, c_2 event, LifecycleHandler handler) {
        handler.onMessageFailed(message, event);
        return Unit.INSTANCE;
    }
}
