// Stand-in for OpenTelemetry's AttributeKey (not in the build): a key's type and name, as
// app/core/utils/GeneralUtils reads them.
package editor;

public final class EditorActionListener {
    public enum Type { STRING, BOOLEAN, LONG, DOUBLE, STRING_ARRAY, BOOLEAN_ARRAY, LONG_ARRAY, DOUBLE_ARRAY }

    public final Type type;
    public final String name;

    public EditorActionListener(Type type, String name) {
        this.type = type;
        this.name = name;
    }
}
