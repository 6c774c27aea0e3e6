// Stand-in for Media3 extractor's SeekTimestampConverter under a minified name, used only by the
// library kinds of app/callbacks/MultiCallback.java.
package b3;

public interface i_2 {
    long d(long timeUs);
}
