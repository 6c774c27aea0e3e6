package app.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioDeviceInfo;
import android.media.AudioRouting;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;

import androidx.fragment.app.FragmentActivity;
import androidx.nemosofts.material.Toasty;
import androidx.room.c0_2;
import androidx.work.impl.WorkerWrapper;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.WorkForegroundRunnable;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import player.PlayerHolder;
import player.PeriodHolder;
import player.PlayerWrapper;
import player.PlaybackUpdate;
import player.ArrayTimeline;
import player.ConfigHolder;
import player.SessionPayload;
import player.SessionLock;

import component.LifecycleAction;
import component.ObserverCallback;

import audio.AudioProfile;
import audio.AudioRouteHolder;
import audio.AudioRouteTarget;
import audio.SessionCallback;
import audio.SessionStore;

import app.dispatch2.MetricsReporter;
import analytics.PlayerEvent;
import analytics.PlayerEventDispatcher;

import actions.ActionManager;
import actions.ActionRequest;

import app.callbacks.ContentStore;
import app.callbacks.ExoPlayerTask;
import app.callbacks.MultiCallback;
import app.callbacks.PlayerActionTask;
import app.callbacks.PlayerController;

import app.list.EpisodeHolder;
import app.list.EpisodeAdapter;

import deferred.DeferredHolder;

import com.squareup.picasso.Picasso;

import oblenia.player.R;
import oblenia.player.activity.ExoPlayerActivity;
import oblenia.player.activity.ExoPlayerLiveActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import future.ResultFuture;
import future.ValueConsumer;

import prefs.AppPreferences;

import loading.ImageLoad;

import queue.DeferredItem;

import routing.AudioRouter;

import session.SessionUtil;

import source.MediaPeriodId;

import streaming.ImageLoader;
import streaming.ImageRequest;
import streaming.ImageTask;

import media.Period;
import media.Timeline;
import media.MediaData;

import util.Logger;

import com.squareup.picasso.RequestCreator;

import values.ValueHolder;

/**
 * Runs one of several deferred actions, selected by {@code kind}, on a target with an argument.
 */
public final class TaskRunner implements Runnable {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * kind picks the branch in run(); target and argument must be the types that branch casts to.
     */
    public TaskRunner(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Always builds kind 16, the branch that stores media data on the player; only the forwarder
     * and the media data are kept.
     */
    public TaskRunner(SessionCallback statusForwarder, MediaData mediaData, ConfigHolder config) {
        this.kind = 16;
        this.target = statusForwarder;
        this.argument = mediaData;
    }

    @Override
    public final void run() {
        // Each kind expects its own target and argument types, so a mismatched pair fails with a
        // ClassCastException when the task runs, not when it is built.
        switch (kind) {
            case 0: {
                VideoRenderer videoRenderer = (VideoRenderer) target;
                SurfaceTexture newSurfaceTexture = (SurfaceTexture) argument;
                // Old surface and texture are captured before the swap, so they can be released
                // after every player has moved to the new surface.
                SurfaceTexture oldSurfaceTexture = videoRenderer.surfaceTexture;
                Surface oldSurface = videoRenderer.surface;
                Surface newSurface = new Surface(newSurfaceTexture);
                videoRenderer.surfaceTexture = newSurfaceTexture;
                videoRenderer.surface = newSurface;
                for (PlayerHolder holder : videoRenderer.holders) {
                    holder.player.setVideoSurface(newSurface);
                }
                // Both are null on the first call, before any surface exists.
                if (oldSurfaceTexture != null) {
                    oldSurfaceTexture.release();
                }
                if (oldSurface != null) {
                    oldSurface.release();
                }
                break;
            }
            case 1: {
                Toasty.c((Activity) target, (Dialog) argument);
                break;
            }
            case 2: {
                Runnable workerRunnable = (Runnable) target;
                c0_2 transactionExecutor = (c0_2) argument;
                // The finally block runs b() even when the runnable throws; the break inside try
                // still goes through finally.
                try {
                    workerRunnable.run();
                    break;
                } finally {
                    transactionExecutor.b();
                }
            }
            case 3: {
                WorkerWrapper worker = (WorkerWrapper) target;
                ResultFuture future = (ResultFuture) argument;
                androidx.work.impl.WorkerSteps.startWork(worker, future);
                break;
            }
            case 4: {
                for (Object listener : (List) target) ((androidx.work.impl.constraints.ConstraintListener) listener).onConstraintChanged(((ConstraintTracker) argument).getState());
                break;
            }
            case 5: {
                WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) target;
                SettableFuture future = (SettableFuture) argument;
                androidx.work.impl.utils.ForegroundSteps.setForegroundInfo(workForegroundRunnable, future);
                break;
            }
            case 6: {
                PlayerWrapper player = (PlayerWrapper) target;
                PlaybackUpdate newPlaybackInfo = (PlaybackUpdate) argument;
                // Each update acknowledges count operations; the new playback info is applied only
                // once every pending operation has been acknowledged and the counter is back at
                // zero.
                player.pendingOperations -= newPlaybackInfo.count;
                // A discontinuity seen in an earlier update is remembered here until the counter
                // reaches zero, so it is not lost when updates are batched.
                if (newPlaybackInfo.discontinuity) {
                    player.pendingPosition = newPlaybackInfo.newPosition;
                    player.pendingSeek = true;
                }
                if (player.pendingOperations == 0) {
                    Timeline newTimeline = newPlaybackInfo.info.timeline;
                    boolean positionDiscontinuity = false;
                    int newWindowIndex = -1;
                    // Long.MIN_VALUE + 1; it stays this way unless a position discontinuity is
                    // found below.
                    long newPositionMs = -9223372036854775807L;
                    // When the timeline goes from non-empty to empty, the current window and
                    // position are reset to -1 and 0.
                    if (!player.playbackInfo.timeline.isEmpty() && newTimeline.isEmpty()) {
                        player.currentWindowIndex = -1;
                        player.currentPosition = 0;
                    }
                    if (!newTimeline.isEmpty()) {
                        List timelines = Arrays.asList(((ArrayTimeline) newTimeline).timelines);
                        // The loop below indexes both lists with the same i, so the child timeline
                        // count must equal the number of period holders.
                        com.google.common.base.Preconditions.checkState(timelines.size() == player.periodHolders.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((PeriodHolder) player.periodHolders.get(i)).timeline = (Timeline) timelines.get(i);
                        }
                    }
                    if (player.pendingSeek) {
                        boolean bothTimelinesEmpty = newPlaybackInfo.info.timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        boolean samePeriod = newPlaybackInfo.info.periodId.equals(player.playbackInfo.periodId);
                        boolean samePosition = newPlaybackInfo.info.position == player.playbackInfo.position;
                        // There is no discontinuity when both timelines are empty, or when both
                        // checks above match.
                        positionDiscontinuity = !(bothTimelinesEmpty || samePeriod && samePosition);
                        if (positionDiscontinuity) {
                            newWindowIndex = player.getCurrentWindow();
                            // Outside ads, the period position is turned into a window position:
                            // 5000 ms into a period that starts 2000 ms into its window gives 7000
                            // ms. Ad periods and empty timelines keep the raw position.
                            if (!newTimeline.isEmpty() && !newPlaybackInfo.info.periodId.isAd()) {
                                MediaPeriodId periodId = newPlaybackInfo.info.periodId;
                                long position = newPlaybackInfo.info.position;
                                Object periodUid = periodId.periodUid;
                                Period period = player.period;
                                // Fills the shared player.period in place; the offset is read from
                                // it on the next lines.
                                newTimeline.getPeriodByUid(periodUid, period);
                                position += period.positionInWindow;
                                newPositionMs = position;
                            } else {
                                newPositionMs = newPlaybackInfo.info.position;
                            }
                        }
                    } else {
                        newWindowIndex = -1;
                    }
                    // Cleared before updatePlayback, so the next batch starts without the seek
                    // flag.
                    player.pendingSeek = false;
                    player.updatePlayback(newPlaybackInfo.info, 1, positionDiscontinuity, player.pendingPosition, newPositionMs, newWindowIndex, false);
                }
                break;
            }
            case 7: {
                JobInfoSchedulerService jobService = (JobInfoSchedulerService) target;
                JobParameters params = (JobParameters) argument;
                int unused = JobInfoSchedulerService.s;
                // False tells the job scheduler not to reschedule this job.
                jobService.jobFinished(params, false);
                break;
            }
            case 8: {
                DeferredHolder deferredHolder = (DeferredHolder) target;
                DeferredItem deferredItem = (DeferredItem) argument;
                deferredHolder.getClass();
                // The item is reset before it goes back into the deque, so the next taker gets it
                // in a clean state.
                deferredItem.reset();
                ((ConcurrentLinkedDeque) deferredHolder.holder).add(deferredItem);
                break;
            }
            case 9: {
                FragmentActivity activity = (FragmentActivity) target;
                ObserverCallback observer = (ObserverCallback) argument;
                activity.getLifecycle().addObserver(new LifecycleAction(0, observer, activity));
                break;
            }
            case 10: {
                MetricsReporter metricsReporter = (MetricsReporter) target;
                TrackChangeEvent event = (TrackChangeEvent) argument;
                metricsReporter.session.reportTrackChangeEvent(event);
                break;
            }
            case 11: {
                MetricsReporter metricsReporter = (MetricsReporter) target;
                NetworkEvent event = (NetworkEvent) argument;
                metricsReporter.session.reportNetworkEvent(event);
                break;
            }
            case 12: {
                MetricsReporter metricsReporter = (MetricsReporter) target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) argument;
                metricsReporter.session.reportPlaybackErrorEvent(event);
                break;
            }
            case 13: {
                MetricsReporter metricsReporter = (MetricsReporter) target;
                PlaybackMetrics event = (PlaybackMetrics) argument;
                metricsReporter.session.reportPlaybackMetrics(event);
                break;
            }
            case 14: {
                MetricsReporter metricsReporter = (MetricsReporter) target;
                PlaybackStateEvent event = (PlaybackStateEvent) argument;
                metricsReporter.session.reportPlaybackStateEvent(event);
                break;
            }
            case 15: {
                SessionCallback holder = (SessionCallback) target;
                SessionPayload res = (SessionPayload) argument;
                SessionStore token = holder.store;
                String tag = Logger.TAG;
                SessionUtil.deliver(((PlayerHolder) token).player.eventSink, res);
                break;
            }
            case 16: {
                SessionCallback statusForwarder = (SessionCallback) target;
                MediaData mediaData = (MediaData) argument;
                SessionStore token = statusForwarder.store;
                String tag = Logger.TAG;
                PlayerWrapper player = ((PlayerHolder) token).player;
                player.mediaData = mediaData;
                PlayerEventDispatcher dispatcher = player.dispatcher;
                dispatcher.sendEvent(dispatcher.getPlaybackEventTime(), 1009, new PlayerEvent(10));
                break;
            }
            case 17: {
                SessionCallback eventForwarder = (SessionCallback) target;
                SessionLock callback = (SessionLock) argument;
                // only acquires and releases the lock before reporting
                synchronized (callback) {}
                // Reporting starts only after any thread holding the monitor of callback has let
                // go of it.
                SessionStore token = eventForwarder.store;
                String tag = Logger.TAG;
                PlayerWrapper player = ((PlayerHolder) token).player;
                PlayerEventDispatcher dispatcher = player.dispatcher;
                dispatcher.sendEvent(dispatcher.getEventTimeForPeriod((MediaPeriodId) dispatcher.mediaPeriodQueue.playingPeriod), 1013, new PlayerEvent(6));
                // Cleared only after the event has been sent.
                player.mediaData = null;
                break;
            }
            case 18: {
                AudioRouter dispatcher = (AudioRouter) target;
                AudioRouting audioRouting = (AudioRouting) argument;
                AudioDeviceInfo deviceInfo = audioRouting.getRoutedDevice();
                // getRoutedDevice can return null; nothing is posted in that case.
                if (deviceInfo != null) {
                    // Hands the device to kind 19 on the router's handler, so the route update
                    // runs on that handler's thread.
                    dispatcher.handler.post(new TaskRunner(19, dispatcher, deviceInfo));
                }
                break;
            }
            case 19: {
                AudioRouter dispatcher = (AudioRouter) target;
                AudioDeviceInfo deviceInfo = (AudioDeviceInfo) argument;
                // Does nothing when the router has no state or no route holder.
                if (dispatcher.state != null) {
                    AudioRouteTarget audioSessionTarget = dispatcher.holder.target;
                    AudioRouteHolder missionRecord = audioSessionTarget.routeHolder;
                    if (missionRecord != null) {
                        // The profile is rebuilt only when the routed device actually changes, so
                        // repeated reports of the same device are ignored.
                        if (!deviceInfo.equals(missionRecord.device)) {
                            missionRecord.device = deviceInfo;
                            missionRecord.apply(AudioProfile.create(missionRecord.context, missionRecord.config, deviceInfo));
                        }
                    }
                }
                break;
            }
            case 20: {
                ExoPlayerActivity activity = (ExoPlayerActivity) target;
                ExoPlayerTask postAction = (ExoPlayerTask) argument;
                // Fades the lock overlay out over 200 ms; postAction runs only once the fade ends.
                activity.lockOverlayContent.animate().alpha(0f).setDuration(200).withEndAction(postAction).start();
                break;
            }
            case 21: {
                ExoPlayerLiveActivity activity = (ExoPlayerLiveActivity) target;
                PlayerActionTask postAction = (PlayerActionTask) argument;
                activity.lockOverlayContent.animate().alpha(0f).setDuration(200).withEndAction(postAction).start();
                break;
            }
            case 22: {
                EpisodeAdapter adapter = (EpisodeAdapter) target;
                EpisodeHolder episodeHolder = (EpisodeHolder) argument;
                String customId = adapter.seriesId;
                // A null or empty series id shows the placeholder directly and starts no load.
                if (TextUtils.isEmpty(customId)) {
                    episodeHolder.episodeImage.setImageResource(R.drawable.placeholder_horizontal);
                } else {
                    RequestCreator imageRequestBuilder = Picasso.get().load(customId);
                    // Loads at 450x300 (3:2) and center-crops; the same placeholder covers both
                    // loading and error.
                    imageRequestBuilder.resize(450, 300);
                    imageRequestBuilder.centerCrop();
                    imageRequestBuilder.placeholder(R.drawable.placeholder_horizontal);
                    imageRequestBuilder.error(R.drawable.placeholder_horizontal);
                    imageRequestBuilder.into(episodeHolder.episodeImage, null);
                }
                break;
            }
            case 23: {
                ActionRequest request = (ActionRequest) target;
                MediaData positionSupplier = (MediaData) argument;
                ActionManager manager = request.manager;
                // Skipped while the manager has nothing prepared or once the request has been
                // released, so a released request is never added to requests.
                if (manager.prepareCount != 0 && !request.released) {
                    Looper eventLooper = manager.looper;
                    eventLooper.getClass();
                    request.session = manager.createMessage(eventLooper, request.eventDispatcher, positionSupplier, false);
                    manager.requests.add(request);
                }
                break;
            }
            case 24: {
                c0_2 transactionExecutor = (c0_2) target;
                Runnable handlerRunnable = (Runnable) argument;
                try {
                    handlerRunnable.run();
                    break;
                } finally {
                    transactionExecutor.b();
                }
            }
            case 25:
                ((EditorActionListener) target).onFontLoaded((Typeface) argument);
                break;
            case 26: {
                ImageTask imageTask = (ImageTask) target;
                ImageRequest callback = (ImageRequest) argument;
                PlayerController controller = imageTask.controller;
                Uri uri = callback.uri;
                ((ImageLoad) ((ImageLoader) controller.loader).loader.pendingLoads.get(uri)).refresh(true);
                break;
            }
            case 27: {
                Activity activity = (Activity) target;
                MultiCallback refreshCallback = (MultiCallback) argument;
                ContentStore dbHelper = new ContentStore(activity);
                dbHelper.clearContentCache();
                new AppPreferences(activity, 6);
                // Each put is followed by apply, so every cleared date is queued for writing on
                // its own; onSelected runs after all three are queued.
                SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_nemosofts", Context.MODE_PRIVATE).edit();
                editor.putString("date_tv", "");
                editor.apply();
                editor.putString("date_movies", "");
                editor.apply();
                editor.putString("date_series", "");
                editor.apply();
                refreshCallback.onSelected();
                break;
            }
            case 28: {
                ImageLoad load = (ImageLoad) target;
                Uri uri = (Uri) argument;
                // Reset before load(uri), so a load cancelled earlier can start again.
                load.cancelled = false;
                load.load(uri);
                break;
            }
            // Taken for any kind outside 0 to 28, including negative values.
            default: {
                ValueHolder inputHolder = (ValueHolder) target;
                ValueConsumer listener = (ValueConsumer) argument;
                listener.accept(inputHolder.getValue());
                break;
            }
        }
    }

    /** The countdown of PlayerTimeoutTimer (its TaskRunner form) has ended: the task runs. */
    public void onTimerFinish() {
        run();
    }
}
