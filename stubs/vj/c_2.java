// Stand-in for a Kotlin stdlib class under a minified name (kotlin.Lazy), used only by the library
// lambdas merged into androidx/lifecycle/q0_2.kt.
package vj;

/** A value computed once. */
public class c_2<T> {
    private final java.util.function.Supplier<T> supplier;
    private T value;
    private boolean done;

    public c_2(java.util.function.Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public synchronized T getValue() {
        if (!done) {
            value = supplier.get();
            done = true;
        }
        return value;
    }
}
