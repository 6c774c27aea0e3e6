// Stand-in for a Guava internal under a minified name (a Function), used only by the library kinds
// of app/licenses/ComponentHolder.java.
package e8;

public interface ValueFunction {
    Object apply(Object input);
}
