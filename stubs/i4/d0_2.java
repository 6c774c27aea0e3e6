// Stand-in for Media3 extractor's TS SEI reader under a minified name: its track outputs, used only
// by the library kinds of app/callbacks/MultiCallback.java.
package i4;

public class d0_2 {
    public Object[] c = new Object[0];
}
