// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the channel's idle-aware transport filter),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public class k0_2 {
    public Object delegate;

    public void g(Object next) {
        delegate = next;
    }
}
