// Stand-in for a library's repeating session (unidentified library, merged into tasks/HttpTask
// kind 1, and app/callbacks/DelayedActionRunnable's default kind): enabled flag, delay, timer,
// player state and resuming.
package playback;

import timers.RepeatingTimer;

public class PlaybackSession {
    public boolean enabled;
    public long delayMs;
    public boolean scheduled;
    public final RepeatingTimer timer = new RepeatingTimer();
    public Object state;

    public void resume() {
        enabled = true;
        timer.paused = false;
        timer.resume();
    }
}
