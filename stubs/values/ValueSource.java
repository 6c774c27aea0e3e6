// Stand-in for a Media3 analytics value source (internal): gives a value for a listener.
package values;

import core.FeedbackSender;

public interface ValueSource {
    Object provide(FeedbackSender analyticsListener);
}
