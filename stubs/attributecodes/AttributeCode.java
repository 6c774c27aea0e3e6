// Stand-in for OpenTelemetry's typed attribute key as its exporters code it (not in the build):
// a type code with the key's name, made by app/core/utils/GeneralUtils.attributeFor.
package attributecodes;

public final class AttributeCode {
    public final int code;
    public final String name;

    private AttributeCode(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public static AttributeCode create(int code, String name) {
        return new AttributeCode(code, name);
    }
}
