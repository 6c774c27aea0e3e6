// Stand-in for OkHttp's HTTP/2 error codes under a minified name, used only by the library lambdas
// merged into androidx/lifecycle/q0_2.kt.
package jl;

public enum b_2 {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR
}
