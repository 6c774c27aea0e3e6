// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (the transport
// in-use listener), used only by the library kinds of app/callbacks/ContentStore.java.
package jf;

public interface m2_2 {
}
