// Stand-in for a library's consumer interface (Media3 session internals merged into
// app/player/listeners/MultiCallbackHelper): takes a value.
package common;

public interface Converter {
    void accept(Object value);
}
