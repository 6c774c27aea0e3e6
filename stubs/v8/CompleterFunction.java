// Stand-in for a Kotlin function taking a completer (a library lambda), used only by the library
// kinds of app/licenses/ComponentHolder.java.
package v8;

public interface CompleterFunction {
    Object invoke(z0.FutureCompleter completer);
}
