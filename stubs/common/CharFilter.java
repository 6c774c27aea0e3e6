// Stand-in for Guava's CharMatcher as MediaType's token check calls it (used by
// app/player/listeners/MultiCallbackHelper's library kind 16).
package common;

public interface CharFilter {
    boolean matches(char c);
}
