// Stand-in for a library's value consumer (app/dispatch/TaskRunner's default kind).
package future;

public interface ValueConsumer {
    void accept(Object value);
}
