// Stand-in for Media3's ParsableByteArray under a minified name, used only by the library kinds of
// app/callbacks/MultiCallback.java.
package x1;

public class u_2 {
    public byte[] data = new byte[0];
    public int position;
    public int limit;
}
