// Stand-in for a disk write request of a library (unidentified library): its size and writing its
// body, used only by the library kinds of app/callbacks/ContentStore.java.
package dh;

public class c_2 {
    public int c;
    public byte[] body = new byte[0];

    public void b(java.io.OutputStream out) {
        try {
            out.write(body);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
