// Stand-in for the maker's library androidx.nemosofts (not served): the blurred backdrop, written
// from its callers (BlurImageCallback blurs a loaded poster with the user's blur radius).
package androidx.nemosofts.material;

import android.graphics.Bitmap;

public final class BlurImage {

    private BlurImage() {
    }

    /**
     * A copy of the bitmap scaled by `scale` and box-blurred with `radius` pixels across, in one
     * horizontal and one vertical pass. A radius below 1 only scales.
     */
    public static Bitmap fastBlur(Bitmap source, float scale, int radius) {
        int width = Math.max(1, Math.round(source.getWidth() * scale));
        int height = Math.max(1, Math.round(source.getHeight() * scale));
        Bitmap bitmap = Bitmap.createScaledBitmap(source, width, height, false)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        boxBlur(pixels, pass, width, height, radius, 1, width);
        boxBlur(pass, pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Averages each pixel with `radius` neighbours on either side along lines of `length`
    // pixels `step` apart; the lines start `lineStep` apart.
    private static void boxBlur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xFF;
                    g += (p >> 8) & 0xFF;
                    b += p & 0xFF;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
