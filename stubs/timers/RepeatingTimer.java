// Stand-in for a library's pausable timer (unidentified library, used by tasks/HttpTask kind 1).
package timers;

public class RepeatingTimer {
    public boolean paused;
    public boolean running;

    public void resume() {
        running = !paused;
    }
}
