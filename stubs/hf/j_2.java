// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (ConnectivityState),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package hf;

public enum j_2 {
    CONNECTING, READY, TRANSIENT_FAILURE, IDLE, SHUTDOWN
}
