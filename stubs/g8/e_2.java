// Stand-in for Guava's BaseEncoding under a minified name (f is base64), used only by the library
// kinds of app/callbacks/ContentStore.java.
package g8;

public class e_2 {
    public static final e_2 f = new e_2();

    public String c(byte[] bytes) {
        return java.util.Base64.getEncoder().encodeToString(bytes);
    }
}
