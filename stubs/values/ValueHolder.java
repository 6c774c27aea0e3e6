// Stand-in for a library's value holder (app/dispatch/TaskRunner's default kind hands its value
// to a consumer).
package values;

public class ValueHolder {
    public Object value;

    public Object getValue() {
        return value;
    }
}
