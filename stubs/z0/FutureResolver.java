// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter.Resolver under a minified name,
// used only by the library kinds of app/licenses/ComponentHolder.java.
package z0;

public interface FutureResolver {
    Object attachCompleter(FutureCompleter completer);
}
