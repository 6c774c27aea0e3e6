// Stand-in for a library internal (unidentified library): takes a config, used only by the library
// kinds of app/callbacks/MultiCallback.java.
package i2;

public interface k {
    void a(c9.f_2 config);
}
