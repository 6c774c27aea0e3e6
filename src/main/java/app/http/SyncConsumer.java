/*
 * Consumer that adds each accepted String as a header value, under the fixed name, to the
 * HeadersBuilder held by the sender.
 */
package app.http;

import client.FeedbackSender;
import client.HeadersBuilder;

import headers.HeaderUtils;

import java.util.function.Consumer;

public final class SyncConsumer implements Consumer {
    public final FeedbackSender sender;

    public final String name;

    public SyncConsumer(FeedbackSender sender, String name) {
        super();
        this.sender = sender;
        this.name = name;
    }

    @Override  // java.util.function.Consumer
    public final void accept(Object item) {
        FeedbackSender sender = this.sender;
        String name = this.name;
        // An item that is not a String fails here with ClassCastException.
        String value = (String) item;
        // The getClass calls throw NullPointerException for a null name, value or builder before
        // any check or add runs.
        name.getClass();
        value.getClass();
        HeadersBuilder current = (HeadersBuilder) sender.headers;
        current.getClass();
        HeaderUtils.checkName(name);
        HeaderUtils.checkValue(value, name);
        HeaderUtils.add(current, name, value);
    }
}
