/*
 * Holds one fixed value and returns it from provide, whatever sender is passed in; the first
 * constructor does not keep the event time or the clock it is given.
 */
package app.dispatch2;

import core.FeedbackSender;

import androidx.media3.common.util.ListenerSet.Event;

import values.ValueSource;

public final class ValueHolder implements Event, ValueSource {
    public final Object value;

    public ValueHolder(PlaybackEventTime playerEventDispatcher, Object value, long clock) {
        this.value = value;
    }

    @Override
    public final Object provide(FeedbackSender analyticsListener) {
        return value;
    }

    @Override
    public final void invoke(Object listener) {
        ((MetricsReporter) listener).getClass();
    }

    public ValueHolder(Object value) {
        this.value = value;
    }
}
