// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (a cascading menu entry: its menu), used only by the library kinds of
// app/callbacks/ContentStore.java.
package o;

public class e_2 {
    public l_2 b;
}
