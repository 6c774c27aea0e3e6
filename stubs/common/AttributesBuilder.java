// Stand-in for an OpenTelemetry exporter internal (OpenTelemetry is not in the build) (the
// attributes builder), used only by the library kinds of app/iptv/dispatch/TaskDispatcher.java.
package common;

import java.util.ArrayList;
import java.util.List;

public class AttributesBuilder {
    private final List<Object> keysAndValues;

    public AttributesBuilder(int capacity) {
        keysAndValues = new ArrayList<>(capacity * 2);
    }

    public AttributesBuilder put(Object key, Object value) {
        keysAndValues.add(key);
        keysAndValues.add(value);
        return this;
    }

    public attributes.Attributes build() {
        return new attributes.Attributes(keysAndValues.toArray());
    }
}
