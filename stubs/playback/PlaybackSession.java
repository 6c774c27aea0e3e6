// Stand-in for a library's repeating session (unidentified library, merged into tasks/HttpTask
// kind 1): enabled flag, delay and its timer.
package playback;

import timers.RepeatingTimer;

public class PlaybackSession {
    public boolean enabled;
    public long delayMs;
    public boolean scheduled;
    public final RepeatingTimer timer = new RepeatingTimer();
}
