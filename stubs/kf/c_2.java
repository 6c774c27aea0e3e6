// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (grpc-okhttp's async sink: the sink, its buffer, the socket and the handler),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package kf;

import java.net.Socket;

public class c_2 {
    public m_2 v;
    public tl.c_2 A;
    public final tl.i_2 t = new tl.i_2();
    public Socket B;
}
