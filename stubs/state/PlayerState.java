// Stand-in for a library's player state (unidentified library,
// app/callbacks/DelayedActionRunnable's default kind).
package state;

public class PlayerState {
    public boolean released;
    public boolean ended;
}
