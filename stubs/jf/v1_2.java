// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (a call's client side: its stream and started flag),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package jf;

import java.util.ArrayList;
import java.util.List;

public class v1_2 {
    public static final hf.q0_2 W = new hf.q0_2("grpc-previous-rpc-attempts");
    public boolean R;
    public final n0_2.Stream M = new n0_2.Stream();
    public final List<a4_2> requests = new ArrayList<>();

    public void m(a4_2 request) {
        requests.add(request);
    }
}
