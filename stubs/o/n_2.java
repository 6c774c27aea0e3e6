// Stand-in for an appcompat internal under a minified name (its members are package-private or
// hidden) (a menu item), used only by the library kinds of app/callbacks/ContentStore.java.
package o;

public class n_2 {
}
