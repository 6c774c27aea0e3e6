// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a subscriber of an RxJava flowable), used only by the library kinds of
// app/callbacks/ContentStore.java.
package ye;

public interface g_2 {
    void b(si.h_2 emitter);
}
