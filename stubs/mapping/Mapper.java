// Stand-in for Guava's Function as the merged lambdas in app/player/listeners/MultiCallbackHelper
// implement it.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
