// Stand-in for a Wire proto codec under a minified name, used only by the library kinds of
// app/callbacks/ContentStore.java.
package ze;

public class c_2 {
}
