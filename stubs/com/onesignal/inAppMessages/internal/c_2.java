// Stand-in for a OneSignal in-app message event (not in the build): what inapp/DispatchFunction
// passes with the message. No members are used.
package com.onesignal.inAppMessages.internal;

public class c_2 {
}
