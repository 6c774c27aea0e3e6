// Stand-in for Media3 extractor's ChunkIndex as the FLAC seek lambda reads it (under a minified
// name), used only by the library kinds of app/callbacks/MultiCallback.java.
package b3;

public class w_2 {
    public long e;
    public long j;
}
