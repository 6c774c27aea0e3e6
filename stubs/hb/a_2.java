// Stand-in for a OneSignal SDK internal (the SDK is not in the build), used only by the library
// lambdas merged into androidx/lifecycle/x0_2.kt.
package hb;

/** A database row reader handed to a query lambda. */
public class a_2 {
    public final java.util.List<Object> rows = new java.util.ArrayList<>();
}
