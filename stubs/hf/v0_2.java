// Stand-in for a gRPC internal under a minified name (gRPC is not in the build) (request metadata),
// used only by the library kinds of app/callbacks/ContentStore.java.
package hf;

public class v0_2 {
}
