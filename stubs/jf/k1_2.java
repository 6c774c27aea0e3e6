// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (InternalSubchannel: its transports, listener and executor),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

import java.util.concurrent.Executor;

public class k1_2 {
    public Object q;
    public n2_2 r;
    public Executor k_2 = Runnable::run;
}
