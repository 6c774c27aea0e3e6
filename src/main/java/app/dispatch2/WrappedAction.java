/*
 * Bundles one target object with an int and a long whose meaning depends on the interface in use.
 * accept writes timed cues to an extractor's output, run executes a session command, handle sets
 * media items at a start index and position, and invoke adds byte and duration totals per playback
 * session. The three constructors differ only in argument order, and the bitrate argument is not
 * stored.
 */
package app.dispatch2;

import java.util.HashMap;
import java.util.List;

import session.ControllerRecord;
import session.ControllerTask;
import session.ScreenHolder;
import session.SessionCommand;
import session.SessionCore;
import session.SessionStub;

import source.PeriodId;

import androidx.media3.common.Format;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet.Event;
import androidx.media3.common.util.ParsableByteArray;

import text.CueExtractor;
import androidx.media3.extractor.text.CuesWithTiming;

import androidx.media3.extractor.text.CueEncoder;

public final class WrappedAction implements Event, ControllerTask, ScreenHolder, Consumer {
    public final Object target;
    public final int kind;
    public final long offset;

    public WrappedAction(long offset, int kind, Object target) {
        this.target = target;
        this.kind = kind;
        this.offset = offset;
    }

    @Override
    public final void accept(Object event) {
        // The target must be a CueExtractor whose format is already set, otherwise the null check
        // throws.
        CueExtractor muxer = (CueExtractor) target;
        CuesWithTiming input = (CuesWithTiming) event;
        Format handler = muxer.format;
        handler.getClass();
        byte[] metadata = new CueEncoder().encode(input.cues, input.durationUs);
        ParsableByteArray buffer = muxer.scratch;
        buffer.getClass();
        // The scratch buffer is reset to the encoded bytes and handed whole to sampleData before
        // the metadata call.
        buffer.reset(metadata, metadata.length);
        muxer.output.sampleData(buffer, metadata.length);
        long pts = input.startTimeUs;
        long videoPts = muxer.format.subsampleOffsetUs;
        long timestampUs;

        // An unset start time requires the format to carry no offset of its own.
        if (pts != -9223372036854775807L) {
            // A set start time is shifted by the format's subsample offset, for example 1,000,000
            // + 500,000 = 1,500,000 µs. When that offset is Long.MAX_VALUE, the stored offset is
            // added instead.
            if (videoPts != Long.MAX_VALUE) {
                timestampUs = pts + videoPts;
            } else {
                timestampUs = pts + offset;
            }
        } else {
            com.google.common.base.Preconditions.checkState(videoPts == Long.MAX_VALUE);
            // Without a start time, the sample lands exactly at the stored offset.
            timestampUs = offset;
        }

        // kind | 1 keeps the flag bits in kind and always sets the lowest one; the size equals the
        // sample data just written.
        muxer.output.sampleMetadata(
            timestampUs,
            kind | 1,
            metadata.length,
            0,
            null
        );
    }

    @Override
    public final void run(SessionStub player, ControllerRecord eventTime) {
        SessionCommand command = (SessionCommand) target;
        // Here kind goes to the command, and offset goes along with its result.
        player.postResult(command.execute(eventTime, player, kind), offset);
    }

    @Override
    public final Object handle(SessionCore visitor, ControllerRecord eventTime, int cell) {
        // A kind of -1 means "start from the player's current item and position".
        boolean atEnd = kind == -1;
        int column = atEnd ? visitor.player.getCurrentItemIndex() : kind;
        long row = atEnd ? visitor.player.getCurrentPosition() : offset;
        return visitor.setMediaItems(eventTime, (List) target, column, row);
    }

    @Override
    public final void invoke(Object listener) {
        // target is the event time; kind is the duration to add and offset the byte count.
        PlaybackEventTime eventTime = (PlaybackEventTime) target;
        MetricsReporter reporter = (MetricsReporter) listener;
        HashMap durations = reporter.sessionDurations;
        HashMap bytes = reporter.sessionBytes;
        PeriodId mediaPeriodId = eventTime.mediaPeriodId;
        // Events without a period id are not counted.
        if (mediaPeriodId != null) {
            String sessionId = reporter.sessionManager.getSessionId(eventTime.timeline, mediaPeriodId);
            Long previousBytes = (Long) bytes.get(sessionId);
            Long previousDuration = (Long) durations.get(sessionId);
            // A session seen for the first time starts from 0, so an offset of 500 gives 500 bytes
            // and a later 300 makes 800.
            bytes.put(sessionId, (previousBytes == null ? 0L : previousBytes.longValue()) + this.offset);
            durations.put(sessionId, (previousDuration != null ? previousDuration.longValue() : 0L) + this.kind);
        }
    }

    public WrappedAction(PlaybackEventTime eventTime, int kind, long offset, long bitrate) {
        this.target = eventTime;
        this.kind = kind;
        this.offset = offset;
    }

    public WrappedAction(CueExtractor extractor, long offset, int kind) {
        this.target = extractor;
        this.offset = offset;
        this.kind = kind;
    }

}
