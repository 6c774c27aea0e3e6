// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (a marker interface), used only by the library kinds of app/callbacks/ContentStore.java.
package ii;

public interface d_2 {
}
