// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (an RxJava emitter), used only by the library kinds of app/callbacks/ContentStore.java.
package si;

public class h_2 {
}
