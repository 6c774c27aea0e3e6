// Stand-in for a library's exception with a status code (unidentified library, thrown by
// app/dispatch2/MultiTask.throwWithMessage).
package errors;

public class CodedException extends RuntimeException {
    public final int code;

    public CodedException(String message, int code) {
        super(message);
        this.code = code;
    }
}
