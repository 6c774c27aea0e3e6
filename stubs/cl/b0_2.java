// Stand-in for Firebase's component container, and an OkHttp download task holder of
// app/dispatch/DispatchRunnable.kt, under one minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package cl;

public class b0_2 {
    public Object s;
    public Object t;
    public Object u;
    public Object v;
    public Object w;

    public b0_2() {
    }

    public b0_2(int kind) {
    }
}
