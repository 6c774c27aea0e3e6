// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (the cascading menu popup: its handler and entries), used only by the library kinds of
// app/callbacks/ContentStore.java.
package o;

public class f_2 {
    public android.os.Handler x;
    public final java.util.ArrayList<Object> z = new java.util.ArrayList<>();
}
