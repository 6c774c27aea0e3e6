// Stand-in for OneSignal's in-app lifecycle handler (not in the build): what
// inapp/DispatchFunction notifies through InAppDispatcher.
package inappevents;

import com.onesignal.inAppMessages.internal.a_2;
import com.onesignal.inAppMessages.internal.c_2;

public interface LifecycleHandler {
    void onMessageChanged(a_2 message, c_2 event);

    void onMessageFailed(a_2 message, c_2 event);
}
