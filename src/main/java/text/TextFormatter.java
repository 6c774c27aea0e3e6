package text;

/** StringBuilder helpers for labels ("5 Hours", "42%", media info lines, fragment tags). */
public final class TextFormatter {

    private TextFormatter() {
    }

    // The number followed by its suffix, e.g. "5 Hours".
    public static String concat(int value, String suffix, StringBuilder sb) {
        return sb.append(value).append(suffix).toString();
    }

    public static String format(int value, String suffix, StringBuilder sb) {
        return concat(value, suffix, sb);
    }

    public static String appendNumber(int value, String suffix, StringBuilder sb) {
        return concat(value, suffix, sb);
    }

    public static String concat(StringBuilder sb, String text, String suffix) {
        return sb.append(text).append(suffix).toString();
    }

    public static String appendText(StringBuilder sb, String text, String suffix) {
        return concat(sb, text, suffix);
    }

    // A ViewPager fragment tag: prefix + container id + separator; the caller appends the page.
    public static StringBuilder switcherTag(int containerId, String prefix, String separator) {
        return new StringBuilder(prefix).append(containerId).append(separator);
    }
}
