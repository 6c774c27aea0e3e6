// Stand-in for OkHttp's Request.Builder as the library reaches it from inside: its headers
// builder, which app/http/SyncConsumer adds to.
package client;

public final class FeedbackSender {
    public Object headers = new HeadersBuilder();
}
