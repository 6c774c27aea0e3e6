// Stand-in for Media3's DecoderCounters used as a lock by the audio-disabled lambda (internal).
package player;

public class SessionLock {
}
