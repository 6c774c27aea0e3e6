// Stand-in for the maker's library androidx.nemosofts (not served): written from its callers,
// which decode the Base64 EPG titles that the Xtream panel sends.
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncrypterUtils {

    private EncrypterUtils() {
    }

    /** The UTF-8 text of a Base64 string; a null or undecodable value comes back unchanged. */
    public static String decodeBase64(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value;
        }
    }
}
