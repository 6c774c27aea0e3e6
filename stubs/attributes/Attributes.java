// Stand-in for OpenTelemetry's Attributes (not in the build): an ordered key/value array, as
// app/core/utils/GeneralUtils builds it.
package attributes;

public final class Attributes {
    public static final Attributes EMPTY = new Attributes(new Object[0]);

    public final Object[] keysAndValues;

    public Attributes(Object[] keysAndValues) {
        this.keysAndValues = keysAndValues;
    }
}
