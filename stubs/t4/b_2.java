// Stand-in for a snowflake of the maker's library androidx.nemosofts (not served), under its
// minified name: SnowfallView draws it; k (set by ChristmasActivity) brings it back to the top
// when it has fallen through.
package t4;

import java.util.Random;

public class b_2 {

    public boolean k = true;
    public float x;
    public float y;
    public float size;
    public float speed;
    public float drift;

    public b_2(Random random, int width, float density) {
        size = (1.5f + random.nextFloat() * 3f) * density;
        speed = (1f + random.nextFloat() * 2f) * density;
        drift = (random.nextFloat() - 0.5f) * density;
        reset(random, width);
    }

    /** Back above the top edge at a random place across. */
    public void reset(Random random, int width) {
        x = random.nextFloat() * width;
        y = -size;
    }
}
