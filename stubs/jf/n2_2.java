// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the transport listener),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

public interface n2_2 {
    void d(hf.f1_2 status);
}
