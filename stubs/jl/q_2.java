// Stand-in for OkHttp's Http2Connection under a minified name (its writer and failing the
// connection), used only by the library lambdas merged into androidx/lifecycle/q0_2.kt.
package jl;

import java.io.IOException;

public class q_2 {
    /** The frame writer: ping(ack, payload1, payload2). */
    public static class Writer {
        public void w(int payload1, int payload2, boolean ack) throws IOException {
        }
    }

    public Writer O = new Writer();
    public b_2 failure;

    /** Closes the connection with the error codes. */
    public void a(b_2 connectionCode, b_2 streamCode, IOException cause) {
        failure = connectionCode;
    }
}
