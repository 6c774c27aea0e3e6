// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the impression timer callback), used only by the library kinds of
// app/callbacks/ContentStore.java.
package i9;

public interface m_2 {
    void e();
}
