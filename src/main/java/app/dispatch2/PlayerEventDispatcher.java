/*
 * Turns player, media-source and DRM callbacks into listener events, each stamped with a
 * PlaybackEventTime. Each callback uses one of three time lookups: the currently playing period,
 * the reading period, or a window index with an optional period id. sendEvent then records that
 * time in eventTimes under a numeric event id and hands a callback object to the listener
 * registry. The period queue is shared state, and the timeline and position-discontinuity
 * callbacks recompute its current period before stamping. setPlayer must run before any stamping
 * callback, because the lookups dereference player.
 */
package app.dispatch2;

import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

import core.PeriodQueue;

import playback.CuesEvent;
import playback.DiscontinuityEvent;
import playback.PlayerFailure;
import playback.PlayerWrapper;
import playback.VideoSizeEvent;

import collections.ReadOnlyMap;
import collections.StringUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import events.ListenerRegistry;

import source.LoadInfo;
import source.PeriodId;
import source.SourceEventListener;

import common.AudioAttrs;
import common.CommandSet;
import common.MediaDetails;
import common.MediaItemInfo;
import common.MetadataEntries;
import common.NavigationFragment;
import common.PeriodInfo;
import common.PlaybackError;
import common.PlaybackSettings;
import common.PlaybackTimeline;
import common.PlayerEvents;
import common.PlayerListener;
import common.PositionSnapshot;
import common.SelectionParameters;
import common.TrackInfo;
import common.VideoDimensions;
import common.WindowInfo;

import captions.CaptionGroup;

import drm.DrmEventListener;

import keys.KeyInfo;

import load.LoadData;

import util.EventCallback;
import util.LoopHandler;
import util.MediaUtil;
import util.SystemTimeSource;
import util.TimeSource;

import app.licenses.AdCallback;

public final class PlayerEventDispatcher implements PlayerListener, SourceEventListener, DrmEventListener {
    /**
     * The constructor requires it to be non-null; setPlayer later casts it to SystemTimeSource to
     * create the handler.
     */
    public final TimeSource clock;
    public final WindowInfo windowTracker;
    public final PeriodInfo periodTracker;
    /**
     * Holds the current, playing and reading period ids and the timeline recorded for each known
     * period; every event-time lookup reads it.
     */
    public final PeriodQueue mediaPeriodQueue;
    /**
     * Keeps the latest event time for each event id; a later event with the same id replaces the
     * earlier entry.
     */
    public final SparseArray eventTimes;
    public ListenerRegistry listeners;
    public LoopHandler handler;
    public NavigationFragment player;
    /**
     * Cleared here on discontinuity reason 1; nothing in this class sets it.
     */
    public boolean hasPendingSeek;

    public PlayerEventDispatcher(TimeSource clock) {
        // A null clock throws NullPointerException here.
        clock.getClass();
        this.clock = clock;
        String mainLooper = MediaUtil.DEVICE_INFO;
        // The registry is first bound to the constructing thread's looper, or to the main looper
        // when that thread has none; setPlayer rebinds it.
        Looper main = Looper.myLooper();
        if(main == null) {
            main = Looper.getMainLooper();
        }

        Thread thread = main.getThread();
        this.listeners = new ListenerRegistry(thread);
        this.periodTracker = new PeriodInfo();
        this.windowTracker = new WindowInfo();
        this.mediaPeriodQueue = new PeriodQueue(periodTracker);
        this.eventTimes = new SparseArray();
    }

    @Override
    public void onDrmSessionAcquired(int index, PeriodId mediaPeriodId, int speed) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(index, mediaPeriodId);
        // DRM and media-source callbacks use ids from 1000 up and stamp the time through the
        // window index and period id they receive.
        this.sendEvent(eventTime, 1022, new SimpleEvent(23));
    }

    @Override
    public void onTrackSelectionParametersChanged(SelectionParameters cues) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        // Like most callbacks here, this sends a fixed callback object and does not forward its
        // own argument.
        MultiTask event = new MultiTask(2);
        this.sendEvent(eventTime, 19, event);
    }

    /**
     * Sends no event and records no time; the same holds for onEvents, onLoadingChanged and
     * onDiscontinuity.
     */
    @Override
    public void onRenderedFirstFrame() {
    }

    @Override
    public void onCues(List cueGroup) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        CuesEvent event = new CuesEvent(eventTime, cueGroup);
        // Sent under id 27, the same id the caption-group overload uses.
        this.sendEvent(eventTime, 27, event);
    }

    @Override
    public void onPlayerStateChanged(int reason, boolean playWhenReady) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(22);
        // The id -1 keys this time in eventTimes like any other id.
        this.sendEvent(eventTime, -1, event);
    }

    @Override
    public void onLoadCompleted(int state, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(state, mediaPeriodId);
        SimpleEvent event = new SimpleEvent(25);
        this.sendEvent(eventTime, 1001, event);
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        // When the failure names a period, the time is attributed to that period. Otherwise, and
        // for every other error type, it goes to the current period, and both paths send the same
        // callback under id 10.
        if (error instanceof PlayerFailure) {
            PeriodId mediaPeriodId = ((PlayerFailure) error).mediaPeriodId;
            PlaybackEventTime eventTime;
            if (mediaPeriodId != null) {
                eventTime = this.getEventTimeForPeriod(mediaPeriodId);
            } else{
                eventTime = this.getCurrentEventTime();
            }

            androidx.media3.decoder.mpegh.TargetCallback event = new androidx.media3.decoder.mpegh.TargetCallback(eventTime, error, 13);
            this.sendEvent(eventTime, 10, event);
        } else {
            PlaybackEventTime eventTime = this.getCurrentEventTime();
            androidx.media3.decoder.mpegh.TargetCallback event = new androidx.media3.decoder.mpegh.TargetCallback(eventTime, error, 13);
            this.sendEvent(eventTime, 10, event);
        }
    }

    @Override
    public void onTimelineChanged(PlaybackTimeline timeline, int reason) {
        // A null player throws before the queue is touched.
        NavigationFragment player = this.player;
        player.getClass();
        PeriodQueue queue = this.mediaPeriodQueue;
        // The current period is recomputed from the player before the timeline update and before
        // stamping, so the event time reflects the new position.
        queue.currentPeriod = PeriodQueue.findCurrentPeriod(player, (StringUtils) queue.periodQueue, (PeriodId) queue.playingPeriod, (PeriodInfo) queue.period);
        PeriodQueue timelineQueue = this.mediaPeriodQueue;
        // This refreshes the per-period timelines that getEventTimeForPeriod looks up.
        timelineQueue.updateTimeline(player.getCurrentTimeline());
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        MultiTask event = new MultiTask(11);
        this.sendEvent(eventTime, 0, event);
    }

    @Override
    public void onDrmKeysRestored(int state, PeriodId mediaPeriodId) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(state, mediaPeriodId);
        MultiTask event = new MultiTask(4);
        this.sendEvent(eventTime, 1025, event);
    }

    @Override
    public void onLoadCanceled(int state, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(state, mediaPeriodId);
        SimpleEvent event = new SimpleEvent(21);
        this.sendEvent(eventTime, 1002, event);
    }

    @Override
    public void onSurfaceSizeChanged(int plane, int endTimeUs) {
        // Surface, audio, volume, skip-silence and video-size events are stamped with the reading
        // period rather than the current one.
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        SimpleEvent event = new SimpleEvent(16);
        this.sendEvent(eventTime, 24, event);
    }

    @Override
    public void onMetadata(MetadataEntries tracks) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(24);
        this.sendEvent(eventTime, 28, event);
    }

    @Override
    public void onDownstreamFormatChanged(int state, PeriodId mediaPeriodId, LoadData mediaLoadData) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(state, mediaPeriodId);
        AdCallback event = new AdCallback(5, eventTime, mediaLoadData);
        this.sendEvent(eventTime, 1004, event);
    }

    @Override
    public void onDrmSessionReleased(int state, PeriodId mediaPeriodId) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(state, mediaPeriodId);
        MultiTask event = new MultiTask(0);
        this.sendEvent(eventTime, 1027, event);
    }

    @Override
    public void onEvents(PlayerEvents music) {
    }

    @Override
    public void onAudioAttributesChanged(AudioAttrs attributes) {
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(23);
        this.sendEvent(eventTime, 20, event);
    }

    @Override
    public void onIsPlayingChanged(boolean isSeeking) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(25);
        this.sendEvent(eventTime, 7, event);
    }

    public final PlaybackEventTime getCurrentEventTime() {
        // Stamps with the queue's current period; when none is queued, the lookup falls back to
        // the player's current item.
        return this.getEventTimeForPeriod((PeriodId)this.mediaPeriodQueue.currentPeriod);
    }

    public final PlaybackEventTime getEventTimeForPeriod(PeriodId mediaPeriodId) {
        // Throws NullPointerException when setPlayer has not run.
        this.player.getClass();
        // A period that is missing from periodTimelines is handled the same as no period at all.
        PlaybackTimeline timeline = mediaPeriodId == null ? null : (PlaybackTimeline)((ReadOnlyMap)this.mediaPeriodQueue.periodTimelines).get(mediaPeriodId);
        if (mediaPeriodId != null && timeline != null) {
            // The window index comes from the period's entry in its recorded timeline, not from
            // the player's current item.
            int separatedWindowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, this.periodTracker).windowIndex;
            return this.createEventTime(timeline, separatedWindowIndex, mediaPeriodId);
        }
        int windowIndex = this.player.getCurrentItemIndex();
        PlaybackTimeline currentTimeline = this.player.getCurrentTimeline();
        PlaybackTimeline tmpTimeline;
        // An index past the current timeline's windows swaps in the empty timeline: with 3
        // windows, index 3 gets EMPTY.
        if (windowIndex >= currentTimeline.getWindowCount()) {
            tmpTimeline = PlaybackTimeline.EMPTY;
        } else {
            tmpTimeline = currentTimeline;
        }

        return this.createEventTime(tmpTimeline, windowIndex, null);
    }

    public final PlaybackEventTime createEventTime(PlaybackTimeline timeline, int windowIndex, PeriodId mediaPeriodId) {
        PeriodId eventMediaPeriodId;
        // Any period id is dropped for an empty timeline, so such a time carries no period.
        if (timeline.isEmpty()) {
            eventMediaPeriodId = null;
        } else {
            eventMediaPeriodId = mediaPeriodId;
        }

        long millis = SystemClock.elapsedRealtime();
        // The event counts as in the timeline only when both the timeline and the window index
        // match what the player is on now.
        boolean isInTimeline = timeline.equals(this.player.getCurrentTimeline()) && windowIndex == this.player.getCurrentItemIndex();
        long eventPlaybackPosition = 0L;
        // An ad period gets the live position only when it is the ad currently playing, with a
        // matching group and index; otherwise the position stays 0.
        if (eventMediaPeriodId != null && eventMediaPeriodId.isAd()) {
            if (isInTimeline && this.player.getCurrentAdGroupIndex() == eventMediaPeriodId.adGroupIndex && this.player.getCurrentAdIndex() == eventMediaPeriodId.adIndex) {
                eventPlaybackPosition = this.player.getCurrentPosition();
            }
        } else if (isInTimeline) {
            // Content in the current window uses the content position, not the ad-aware current
            // position.
            eventPlaybackPosition = this.player.getContentPosition();

        } else if (!timeline.isEmpty()) {
            // Elsewhere the window's default start is used, converted from microseconds, so
            // 5,000,000 µs becomes 5000 ms. An empty timeline leaves 0.
            eventPlaybackPosition = MediaUtil.usToMs(timeline.getWindow(windowIndex, this.windowTracker, 0L).defaultPositionUs);
        }

        // Besides its own fields, the time snapshots the player's current timeline, item, current
        // period, position and buffered duration. The timestamp comes from SystemClock, not from
        // the clock field.
        return new PlaybackEventTime(millis, timeline, windowIndex, eventMediaPeriodId, eventPlaybackPosition, this.player.getCurrentTimeline(), this.player.getCurrentItemIndex(), (PeriodId)this.mediaPeriodQueue.currentPeriod, this.player.getCurrentPosition(), this.player.getBufferedDuration());
    }

    public final PlaybackEventTime getEventTimeForWindow(int windowIndex, PeriodId mediaPeriodId) {
        this.player.getClass();
        // A period id the queue already knows is resolved through getEventTimeForPeriod, and
        // windowIndex is ignored.
        if (mediaPeriodId != null) {
            if ((PlaybackTimeline)((ReadOnlyMap)this.mediaPeriodQueue.periodTimelines).get(mediaPeriodId) != null) {
                return this.getEventTimeForPeriod(mediaPeriodId);
            }

            // An unknown period is paired with EMPTY, so createEventTime drops the period id and
            // keeps only the window index.
            return this.createEventTime(PlaybackTimeline.EMPTY, windowIndex, mediaPeriodId);
        }
        PlaybackTimeline timeline = this.player.getCurrentTimeline();
        PlaybackTimeline tmpTimeline;
        if (windowIndex >= timeline.getWindowCount()) {
            tmpTimeline = PlaybackTimeline.EMPTY;
        } else {
            tmpTimeline = timeline;
        }

        return this.createEventTime(tmpTimeline, windowIndex, null);
    }

    public final PlaybackEventTime getPlaybackEventTime() {
        // Uses the queue's reading period instead of its current period.
        return this.getEventTimeForPeriod((PeriodId)this.mediaPeriodQueue.readingPeriod);
    }

    public final void sendEvent(PlaybackEventTime eventTime, int eventId, EventCallback event) {
        // The time is stored before the event is handed to the registry.
        this.eventTimes.put(eventId, eventTime);
        this.listeners.sendEvent(eventId, event);
    }

    public final void setPlayer(PlayerWrapper player, Looper looper) {
        boolean isNullOrEmpty;
        // isNullOrEmpty is true when no player is set yet or when the queue holds no periods.
        if (this.player == null || ((StringUtils)this.mediaPeriodQueue.periodQueue).isEmpty()) {
            isNullOrEmpty = true;
        } else {
            isNullOrEmpty = false;
        }

        com.bumptech.glide.c_2.t(isNullOrEmpty);
        // A null player throws NullPointerException before any field is assigned.
        player.getClass();
        this.player = player;
        // The clock must be a SystemTimeSource, or the cast throws ClassCastException.
        this.handler = ((SystemTimeSource)this.clock).createHandler(looper, null);
        // The old registry's listener set and thread-check setting are passed to the new registry.
        ListenerRegistry previous = this.listeners;
        AdCallback callback = new AdCallback(4, this, player);
        TimeSource clock = this.clock;
        com.bumptech.glide.c_2.t(clock != null);
        // Rebuild the listener set so that events are delivered on the given looper.
        this.listeners = new ListenerRegistry((CopyOnWriteArraySet) previous.listenerSet, looper, looper.getThread(), clock, callback, previous.threadChecks);
    }

    @Override
    public void onRepeatModeChanged(int playbackState) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        SimpleEvent event = new SimpleEvent(28);
        this.sendEvent(eventTime, 8, event);
    }

    @Override
    public void onAudioSessionIdChanged(int videoSize) {
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        SimpleEvent event = new SimpleEvent(27);
        this.sendEvent(eventTime, 21, event);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(19);
        this.sendEvent(eventTime, 23, event);
    }

    @Override
    public void onVideoSizeChanged(VideoDimensions mediaMetadata) {
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        // Unlike most events, this one carries its argument, the new dimensions.
        VideoSizeEvent event = new VideoSizeEvent(eventTime, mediaMetadata);
        this.sendEvent(eventTime, 25, event);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int deviceInfo) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(28);
        this.sendEvent(eventTime, 6, event);
    }

    @Override
    public void onLoadingChanged(boolean deviceVolume) {
    }

    @Override
    public void onDiscontinuity(int deviceVolume) {
    }

    @Override
    public void onPositionDiscontinuity(int volume, PositionSnapshot oldPosition, PositionSnapshot newPosition) {
        // Reason 1 clears the pending-seek flag; every other reason leaves it unchanged.
        if (volume == 1) {
            this.hasPendingSeek = false;
        }

        NavigationFragment player = this.player;
        player.getClass();
        PeriodQueue queue = this.mediaPeriodQueue;
        // As in onTimelineChanged, the current period is recomputed before stamping, so the
        // discontinuity is attributed to the new position.
        queue.currentPeriod = PeriodQueue.findCurrentPeriod(player, (StringUtils)queue.periodQueue, (PeriodId)queue.playingPeriod, (PeriodInfo)queue.period);
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        // The event keeps the reason and both position snapshots.
        DiscontinuityEvent event = new DiscontinuityEvent(eventTime, volume, oldPosition, newPosition);
        this.sendEvent(eventTime, 11, event);
    }

    @Override
    public void onCues(CaptionGroup oldPosition) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        // Shares id 27 with the list overload, so each replaces the time the other recorded.
        SimpleEvent event = new SimpleEvent(14);
        this.sendEvent(eventTime, 27, event);
    }

    @Override
    public void onIsLoadingChanged(boolean audioSessionId) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        MultiTask event = new MultiTask(8);
        this.sendEvent(eventTime, 3, event);
    }

    @Override
    public void onMediaMetadataChanged(MediaDetails volume) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        SimpleEvent event = new SimpleEvent(22);
        this.sendEvent(eventTime, 14, event);
    }

    @Override
    public void onPlayWhenReadyChanged(int isRendered, boolean playbackParameters) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        SimpleEvent event = new SimpleEvent(2);
        this.sendEvent(eventTime, 5, event);
    }

    @Override
    public void onVolumeChanged(float musicVolume) {
        PlaybackEventTime eventTime = this.getPlaybackEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(20);
        this.sendEvent(eventTime, 22, event);
    }

    @Override
    public void onPlaybackStateChanged(int playWhenReadyChangeReason) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        SimpleEvent event = new SimpleEvent(7);
        this.sendEvent(eventTime, 4, event);
    }

    @Override
    public void onMediaItemTransition(int keyRepeatCount, MediaItemInfo volumeType) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(18);
        this.sendEvent(eventTime, 1, event);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackSettings playerError) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(17);
        this.sendEvent(eventTime, 12, event);
    }

    @Override
    public void onTracksChanged(TrackInfo videoSize) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        com.google.android.gms.internal.ads.e_2 event = new com.google.android.gms.internal.ads.e_2(27);
        this.sendEvent(eventTime, 2, event);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        MultiTask event = new MultiTask(5);
        this.sendEvent(eventTime, 9, event);
    }

    @Override
    public void onDrmKeysLoaded(int outputIndex, PeriodId mediaPeriodId, KeyInfo flags) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(outputIndex, mediaPeriodId);
        MultiTask event = new MultiTask(3);
        this.sendEvent(eventTime, 1023, event);
    }

    @Override
    public void onLoadError(int position, PeriodId mediaPeriodId, LoadInfo loadEventInfo, LoadData mediaLoadData, IOException error, boolean wasCanceled) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(position, mediaPeriodId);
        // Unlike most callbacks, a load error keeps its info, data, exception and canceled flag in
        // the event.
        androidx.media3.decoder.mpegh.TargetCallback event = new androidx.media3.decoder.mpegh.TargetCallback(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);
        this.sendEvent(eventTime, 1003, event);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaDetails totalBufferedDurationMs) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        MultiTask event = new MultiTask(6);
        this.sendEvent(eventTime, 15, event);
    }

    @Override
    public void onUpstreamDiscarded(int inputIndex, PeriodId state, LoadData wrapped) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(inputIndex, state);
        SimpleEvent event = new SimpleEvent(29);
        this.sendEvent(eventTime, 1005, event);
    }

    @Override
    public void onAvailableCommandsChanged(CommandSet mediaItem) {
        PlaybackEventTime eventTime = this.getCurrentEventTime();
        MultiTask event = new MultiTask(10);
        this.sendEvent(eventTime, 13, event);
    }

    @Override
    public void onDrmSessionManagerError(int windowIndex, PeriodId mediaPeriodId, Exception error) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(windowIndex, mediaPeriodId);
        SimpleEvent event = new SimpleEvent(24);
        this.sendEvent(eventTime, 1024, event);
    }

    @Override
    public void onPlayerErrorChanged(PlaybackError error) {
        // Makes the same period choice as onPlayerError and also uses id 10, so the two overwrite
        // each other's recorded time.
        if (error instanceof PlayerFailure) {
            PeriodId mediaPeriodId = ((PlayerFailure) error).mediaPeriodId;
            PlaybackEventTime eventTime;
            if (mediaPeriodId != null) {
                eventTime = this.getEventTimeForPeriod(mediaPeriodId);
            } else {
                eventTime = this.getCurrentEventTime();
            }

            SimpleEvent event = new SimpleEvent(1);
            this.sendEvent(eventTime, 10, event);
        } else {
            PlaybackEventTime eventTime = this.getCurrentEventTime();
            SimpleEvent event = new SimpleEvent(1);
            this.sendEvent(eventTime, 10, event);
        }
    }

    @Override
    public void onLoadStarted(int codec, PeriodId muxer, LoadInfo state, LoadData input, int flags) {
        PlaybackEventTime eventTime = this.getEventTimeForWindow(codec, muxer);
        SimpleEvent event = new SimpleEvent(17);
        // Load start, completion, cancellation and error use ids 1000 to 1003.
        this.sendEvent(eventTime, 1000, event);
    }
}
