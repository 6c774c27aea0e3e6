// Stand-in for a library's playback session holder (unidentified library,
// app/callbacks/DelayedActionRunnable's default kind): the playback to resume and what is pending.
package session;

import playback.PlaybackSession;

public class SessionState {
    public PlaybackSession playback;
    public Object pending;
}
