// Stand-in for androidx concurrent-futures' CallbackToFutureAdapter.Completer under a minified
// name, used only by the library kinds of app/licenses/ComponentHolder.java.
package z0;

public class FutureCompleter {
    public Object value;

    public boolean set(Object value) {
        this.value = value;
        return true;
    }
}
