// Stand-in for a library internal (unidentified library), used only by the library kinds of
// app/callbacks/MultiCallback.java.
package c9;

public class f_2 {
}
