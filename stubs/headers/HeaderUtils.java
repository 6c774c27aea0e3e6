// Stand-in for OkHttp's internal header checks (Headers' checkName/checkValue and
// Builder.addLenient): what app/http/SyncConsumer calls before adding a header.
package headers;

import client.HeadersBuilder;

public final class HeaderUtils {
    private HeaderUtils() {
    }

    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= '\u007f') {
                // The offending character's code is written in decimal in this stub, whereas
                // OkHttp writes it in hex.
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= '\u007f')) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value");
            }
        }
    }

    public static void add(HeadersBuilder builder, String name, String value) {
        builder.namesAndValues.add(name);
        builder.namesAndValues.add(value.trim());
    }
}
