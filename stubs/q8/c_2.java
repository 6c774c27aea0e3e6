// Stand-in for a Firebase In-App Messaging internal under a minified name (Firebase is not in the
// build) (the analytics connector: registers a listener, giving its handle), used only by the
// library kinds of app/callbacks/ContentStore.java.
package q8;

public class c_2 {
    public o9.b_2.Triggers c(Object listener) {
        return new o9.b_2.Triggers();
    }
}
