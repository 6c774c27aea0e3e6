// Stand-in for a library's failure helper (Kotlin's error() as the libraries inline it): report
// throws an IllegalStateException with the message, fail throws one without.
package errors;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void fail() {
        throw new IllegalStateException();
    }
}
