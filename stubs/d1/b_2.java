// Stand-in for a library internal (unidentified library, not in the build), used only by the
// library lambdas merged into androidx/lifecycle/x0_2.kt.
package d1;

public class b_2 {
    public final java.util.HashMap<String, String> values = new java.util.HashMap<>();

    public void c(String key, String value) {
        values.put(key, value);
    }
}
