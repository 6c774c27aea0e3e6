// Stand-in for an okio internal under a minified name (a timeout), used only by the library kinds
// of app/callbacks/ContentStore.java.
package tl;

public class h0_2 {
}
