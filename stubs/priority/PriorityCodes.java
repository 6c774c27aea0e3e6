// Stand-in for Google datatransport's Priority and its stored codes (not in the build).
package priority;

public enum PriorityCodes {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityCodes fromCode(int code) {
        if (code < 0 || code >= values().length) {
            throw new IllegalArgumentException("Unknown Priority for value " + code);
        }
        return values()[code];
    }
}
