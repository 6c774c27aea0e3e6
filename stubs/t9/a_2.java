// Stand-in for Firebase's Deferred.DeferredHandler under a minified name, used only by the library
// kinds of app/callbacks/MultiCallback.java.
package t9;

public interface a_2 {
    void j(b_2 provider);
}
