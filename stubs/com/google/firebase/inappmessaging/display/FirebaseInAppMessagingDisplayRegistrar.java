// Stand-in for Firebase In-App Messaging display's registrar (not in the build), used only by the
// library kinds of app/callbacks/MultiCallback.java.
package com.google.firebase.inappmessaging.display;

public class FirebaseInAppMessagingDisplayRegistrar {
    /** Builds the display from the container. */
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, cl.b0_2 container) {
        return container;
    }
}
