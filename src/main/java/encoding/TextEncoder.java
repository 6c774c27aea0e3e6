/*
 * Turns text into single-line Base64 of its UTF-8 bytes, and back.
 */
package encoding;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Stores the parental password Base64-encoded rather than as typed (AppPreferences.encoder). */
public class TextEncoder {

    public String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String decode(String text) {
        // Null or empty input yields an empty string, as does malformed Base64 caught below, so
        // callers never see an exception.
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
