// Stand-in for dynamicanimation's SpringAnimation under a minified name (value, velocity, spring,
// flags and end listeners), used only by the library kinds of app/dispatch/DispatchRunnable.kt.
package e1;

import java.util.ArrayList;

public class e_2 {
    private static final b_2 HANDLER = new b_2();

    public long f;
    public float b;
    public float a;
    public float k = Float.MAX_VALUE;
    public boolean l;
    public boolean e;
    public final Spring j = new Spring();
    public final ArrayList<Object> h = new ArrayList<>();

    /** The frame handler. */
    public static b_2 a() {
        return HANDLER;
    }

    /** Publishes the value. */
    public void b(float value) {
        b = value;
    }

    /** The spring force: final position i, thresholds e (speed) and d (distance). */
    public static class Spring {
        public double i;
        public double e = 0.01;
        public double d = 0.01;

        /** Steps the spring for the time; returns the new value and velocity. */
        public State a(float value, float velocity, long deltaT) {
            State state = new State();
            double dt = deltaT / 1000.0;
            double displacement = value - i;
            double newVelocity = velocity - 1500.0 * displacement * dt;
            state.b = (float) (newVelocity * Math.exp(-dt));
            state.a = (float) (value + state.b * dt);
            return state;
        }
    }

    /** A value and velocity. */
    public static class State {
        public float a;
        public float b;
    }
}
