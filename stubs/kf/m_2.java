// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (grpc-okhttp's client transport: its executor, lock and error handler),
// used only by the library kinds of app/player/listeners/DispatchRunnable.java.
package kf;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class m_2 {
    public Executor o = Runnable::run;
    public Runnable t = () -> { };
    public final Object k = new Object();
    public int C;
    public final List<Throwable> errors = new ArrayList<>();
    public int starts;

    /** Reports a transport error. */
    public void o(Throwable error) {
        errors.add(error);
    }

    /** Starts the pending streams. */
    public void u() {
        starts++;
    }
}
