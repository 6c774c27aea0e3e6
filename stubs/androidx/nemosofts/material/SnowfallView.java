// Stand-in for the maker's library androidx.nemosofts (not served): the falling snow of the
// Christmas home screen, written from its caller: G holds the flakes (t4.b_2), a flake whose k
// is set comes back to the top when it has fallen through, and a() restarts the fall.
package androidx.nemosofts.material;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import t4.b_2;

public class SnowfallView extends View {

    private static final int FLAKES = 60;

    public List<b_2> G;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();

    public SnowfallView(Context context) {
        this(context, null);
    }

    public SnowfallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xCCFFFFFF);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        G = new ArrayList<>();
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < FLAKES; i++) {
            b_2 flake = new b_2(random, w, density);
            flake.y = random.nextFloat() * h;
            G.add(flake);
        }
        a();
    }

    /** Starts the fall again: the flakes move on every frame while any of them is on screen. */
    public void a() {
        postInvalidateOnAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (G == null) {
            return;
        }
        boolean falling = false;
        for (b_2 flake : G) {
            if (flake.y - flake.size > getHeight()) {
                if (!flake.k) {
                    continue;
                }
                flake.reset(random, getWidth());
            }
            flake.y += flake.speed;
            flake.x += flake.drift;
            canvas.drawCircle(flake.x, flake.y, flake.size, paint);
            falling = true;
        }
        if (falling && isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
