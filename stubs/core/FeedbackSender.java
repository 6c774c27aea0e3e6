// Stand-in for the analytics listener that a Media3 value source is asked with (media3 analytics
// internals, used by app/dispatch2/ValueHolder). No members are used.
package core;

public class FeedbackSender {
}
