// Stand-in for Guava MediaType's token matcher: ASCII letters, digits and the token punctuation,
// no controls, spaces or separators.
package mime;

import common.CharFilter;

public final class MimeTokens {
    public static final CharFilter tokenFilter = c -> c > ' ' && c < '\u007f' && "()<>@,;:\\\"/[]?=".indexOf(c) < 0;

    private MimeTokens() {
    }
}
