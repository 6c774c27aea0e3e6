// Stand-in for a OneSignal in-app message (not in the build): the message that
// inapp/DispatchFunction hands to the lifecycle handlers. No members are used.
package com.onesignal.inAppMessages.internal;

public class a_2 {
}
