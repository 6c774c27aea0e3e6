// Stand-in for Media3 DefaultAudioSink's stream event callback (API 29+ internals): the sink it
// belongs to and the track owner.
package audio;

public class StreamCallback {
    /** The audio track that the callback was registered on. */
    public static class Owner {
        public int id;
    }

    public AudioSinkImpl sink;
    public Owner owner = new Owner();
}
