/*
 * Runs one of many unrelated small jobs when posted as a Runnable. The constructor pairs a target
 * object with an integer kind, and run switches on that kind, casts the target to the type that
 * job expects and then performs the job. Most branches hand the target to a single call. A few
 * carry their logic inline: font loading, starting a download, and stepping spring animations one
 * frame at a time. If the target does not have the type its kind casts to, run throws
 * ClassCastException, and any kind without its own branch goes to the final branch, which treats
 * the target as a screen callback.
 */
package app.dispatch

import app.dispatch.o_2

import android.animation.ValueAnimator
import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.os.Trace
import android.view.Choreographer

import androidx.lifecycle.j0_2
import androidx.nemosofts.material.Switcher
import androidx.nemosofts.material.Toasty
import androidx.nemosofts.material.ToggleView
import androidx.work.CoroutineWorker

import app.callbacks.FilterCategoryCallback as FilterCallback
import callbacks.PlayerEventListener as PlayerCallback
import app.callbacks.MultiScreenPlayerListener as ScreenCallback

import cl.b0_2

import d2.o1_2
import d2.s0_2

import dialogs.DialogHelper

import f1.r_2

import f2.o0_2

import oblenia.player.R
import oblenia.player.activity.AddPlaylistActivity
import oblenia.player.activity.DetailsMovieActivity
import oblenia.player.activity.DetailsSeriesActivity
import oblenia.player.activity.DownloadService
import oblenia.player.activity.ExoPlayerActivity
import oblenia.player.activity.ExoPlayerLiveActivity
import oblenia.player.activity.FilterActivity
import oblenia.player.activity.FilterPlaylistActivity
import oblenia.player.activity.LocalStorageActivity

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit


import m4.LoginResultHandler

import okhttp3.OkHttpClient
import okhttp3.Request

import model.DownloadItem

import q4.u0_2

import util.StorageUtils

import x1.e0_2

/**
 * Runnable that runs one of several small tasks on [target], chosen by [kind].
 */
class DispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    /**
     * Keeps the player itself as the target and ignores the integer, so this runnable always takes
     * the 1034 event branch, whatever number is passed.
     */
    constructor(player: s0_2, @Suppress("UNUSED_PARAMETER") ignored: Int) : this(player as Any?, KIND_PLAYER_EVENT_1034)

    /**
     * Keeps only the message as the target and drops the player, so delivery depends only on what
     * the message object holds.
     */
    constructor(@Suppress("UNUSED_PARAMETER") player: s0_2, message: o1_2) : this(message, KIND_DELIVER_PLAYER_MESSAGE)

    /**
     * The values 0 through 28 each select one branch of run. They are private, so outside code
     * reaches a kind either through the secondary constructors or by passing the raw number to the
     * primary constructor.
     */
    companion object {
        private const val KIND_SURFACE_RELEASE = 0
        private const val KIND_LIFECYCLE_DISPATCH_EVENTS = 1
        private const val KIND_SWITCHER = 2
        private const val KIND_TOGGLE_VIEW = 3
        private const val KIND_COROUTINE_WORKER = 4
        private const val KIND_ONESIGNAL_APPLICATION = 5
        private const val KIND_ONESIGNAL_PURCHASES = 6
        private const val KIND_ONESIGNAL_NOTIFICATION_ACTIVITY = 7
        private const val KIND_AUDIO_SESSION_ID = 8
        private const val KIND_PLAYER_EVENT_1034 = 9
        private const val KIND_DELIVER_PLAYER_MESSAGE = 10
        private const val KIND_POST_DEFERRED = 11
        private const val KIND_RUN_PENDING_TASK = 12
        private const val KIND_ACTIVITY_TASK = 13
        private const val KIND_ANIMATION_FRAME = 14
        private const val KIND_PLAYER_EVENT_1028 = 15
        private const val KIND_LOAD_EMOJI_FONT = 16
        private const val KIND_NOTIFY_LISTENERS = 17
        private const val KIND_PERIODIC_RESET = 18
        private const val KIND_INVALID_FILE_TOAST = 19
        private const val KIND_DETAILS_MOVIE_LOAD = 20
        private const val KIND_DETAILS_SERIES_REFRESH_DOWNLOADS = 21
        private const val KIND_START_DOWNLOAD = 22
        private const val KIND_VOD_PLAYER_INIT = 23
        private const val KIND_LIVE_PLAYER_INIT = 24
        private const val KIND_FILTER_DIALOG = 25
        private const val KIND_FILTER_RELOAD = 26
        private const val KIND_FILTER_PLAYLIST_RELOAD = 27
        private const val KIND_LOCAL_STORAGE_LOAD = 28
    }

    /** Loads the emoji font and reports the result to the loader's callback. */
    private fun loadFonts() {
        // If loader.z is null under loader.v at entry, the method returns before loading anything,
        // so a run at that point has no effect.
        val loader = target as r_2
        synchronized(loader.v) {
            if (loader.z == null) {
                return
            }
        }
        try {
            val fontInfo = loader.d()
            val status = fontInfo.f
            if (status == 2) {
                synchronized(loader.v) {}
            }
            // Every nonzero status, 2 included, ends in this exception, and the outer catch passes
            // it to the error path instead of letting it escape.
            if (status != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($status)")
            }
            val metadata = try {
                // Each beginSection here is closed by an endSection in a finally block, so the
                // trace sections stay paired even when building the typeface or the metadata
                // throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.s
                val fonts = arrayOf<o0.i_2>(fontInfo)
                com.bumptech.glide.e_2.e("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    k0.g_2.a.i(context, fonts, 0)
                } finally {
                    Trace.endSection()
                }
                val buffer = fm.b_2.v(loader.s, fontInfo.a)
                // A missing buffer or typeface becomes an exception, so the callback receives an
                // error rather than incomplete metadata.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    z9.o_2(typeface, af.c_2.w(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // On success the metadata goes to q under the same lock that guards z, and loader.a()
            // follows. The failure path below does the same with p.
            synchronized(loader.v) {
                loader.z?.q(metadata)
            }
            loader.a()
        } catch (error: Throwable) {
            synchronized(loader.v) {
                loader.z?.p(error)
            }
            loader.a()
        }
    }

    /** Builds the HTTP client and starts downloading the first queued item, if any. */
    private fun startDownload() {
        val service = target as DownloadService
        // The stopped flag is cleared first, so a service stopped earlier is active again even
        // when the queue turns out to be empty.
        service.isStopped = false
        val clientBuilder = OkHttpClient.Builder()
        // Connecting may take up to 30 seconds and each read or write may wait up to 3 minutes. A
        // call timeout of zero puts no OkHttp limit on the whole transfer.
        clientBuilder.connectTimeout(30L, TimeUnit.SECONDS)
        val minutes = TimeUnit.MINUTES
        clientBuilder.readTimeout(3L, minutes)
        clientBuilder.writeTimeout(3L, minutes)
        clientBuilder.callTimeout(0L, TimeUnit.MILLISECONDS)
        clientBuilder.retryOnConnectionFailure(true)
        // A new client is built and stored on every run, before the queue is checked.
        service.client = clientBuilder.build()
        // Reads index 0 of the four shared lists under the service's lock, treating the lists as
        // parallel. If any list is empty or the first item is null, no task is built and the
        // method ends with only the client rebuilt.
        val task: b0_2? = synchronized(service) {
            val items = DownloadService.H
            if (items.isEmpty() ||
                DownloadService.downloadPaths.isEmpty() ||
                DownloadService.downloadTitles.isEmpty() ||
                DownloadService.downloadUrls.isEmpty()
            ) {
                null
            } else {
                val item = items[0] as DownloadItem?
                if (item == null) {
                    null
                } else {
                    val url = DownloadService.downloadUrls[0] as String
                    val title = DownloadService.downloadTitles[0] as String
                    val path = DownloadService.downloadPaths[0] as String
                    // The task copies the item, URL, title, path and the item's name. The lists
                    // are only read here, not shortened.
                    val queued = b0_2(0)
                    queued.s = item
                    queued.t = url
                    queued.u = title
                    queued.v = path
                    queued.w = item.name
                    queued
                }
            }
        }
        if (task == null) {
            return
        }
        val requestBuilder = Request.Builder()
        requestBuilder.url(task.t as String)
        // Requesting the identity encoding asks the server not to compress the body, so the bytes
        // received are the file's own bytes.
        requestBuilder.addHeader("Accept-Encoding", "identity")
        requestBuilder.method("GET", null)
        val tagType = Any::class.java
        // The string is stored under the Any class key and can be read back from the request with
        // that same key.
        requestBuilder.tag(tagType, "c_tag")
        val client = service.client
        val request = requestBuilder.build()
        val downloadCall = client.newCall(request)
        // The call is stored on the service before it is enqueued, so the service can reach it as
        // soon as it runs.
        service.call = downloadCall
        // enqueue runs the request asynchronously and reports to this handler, which is built with
        // the service, the task, 23 and false.
        downloadCall.enqueue(LoginResultHandler(service, task, 23, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each branch casts target to the type it needs. The else branch catches every number that
        // no constant matches.
        when (kind) {
            KIND_SURFACE_RELEASE -> {
                val view = target as o_2
                val surface = view.z
                // Listeners are told only when a Surface exists. Both objects are then released
                // and their fields cleared, so a second run finds nulls and does nothing.
                if (surface != null) {
                    for (listener in view.s as CopyOnWriteArrayList<d2.d0_2>) {
                        listener.s.s1(null)
                    }
                }
                val surfaceTexture = view.y
                surfaceTexture?.release()
                surface?.release()
                view.y = null
                view.z = null
            }

            KIND_LIFECYCLE_DISPATCH_EVENTS -> {
                val owner = target as j0_2
                val registry = owner.x
                // ON_PAUSE goes out when t is zero and sets u. ON_STOP needs s to be zero and u to
                // be set, so it never comes before a pause from this path.
                if (owner.t == 0) {
                    owner.u = true
                    registry.e(androidx.lifecycle.n_2.ON_PAUSE)
                }
                if (owner.s == 0 && owner.u) {
                    registry.e(androidx.lifecycle.n_2.ON_STOP)
                    owner.v = true
                }
            }

            KIND_SWITCHER -> Switcher.d(target as Switcher)
            KIND_TOGGLE_VIEW -> ToggleView.c(target as ToggleView)
            KIND_COROUTINE_WORKER -> androidx.work.CoroutineSteps.cancelIfCancelled(target as CoroutineWorker)
            KIND_ONESIGNAL_APPLICATION -> com.onesignal.core.internal.application.impl.c_2.d(
                target as com.onesignal.common.threading.d_2
            )
            KIND_ONESIGNAL_PURCHASES -> com.onesignal.core.internal.purchases.impl.a_2.a(
                target as com.onesignal.core.internal.purchases.impl.a_2
            )
            KIND_ONESIGNAL_NOTIFICATION_ACTIVITY -> com.onesignal.notifications.activities.a_2.b(
                target as com.onesignal.notifications.activities.a_2
            )
            KIND_AUDIO_SESSION_ID -> {
                val player = target as d2.j0_2
                val audioState = player.D
                val context = player.f
                val generated = v1.f_2.i(context).generateAudioSessionId()
                // A generated value of -1 is stored as 0, so -1 becomes 0 and 7 stays 7.
                val sessionId: Int = if (generated == -1) 0 else generated
                audioState.f = sessionId
                val task = x1.b_2(audioState, sessionId, 0)
                val handler = audioState.c as e0_2
                // The task is posted only while the handler's looper thread is alive, so a task
                // for a thread that has ended is dropped.
                if (handler.a.looper.thread.isAlive) {
                    handler.c(task)
                }
            }
            KIND_PLAYER_EVENT_1034 -> {
                val analytics = (target as s0_2).O
                analytics.W(analytics.R(), 1034, e2.b_2(4))
            }
            KIND_DELIVER_PLAYER_MESSAGE -> {
                val message = target as o1_2
                try {
                    synchronized(message) {}
                    // a(true) runs in finally even when handleMessage throws. Only d2.l_2 is
                    // caught and logged here, and any other exception escapes run.
                    try {
                        message.a.handleMessage(message.c, message.d)
                    } finally {
                        message.a(true)
                    }
                } catch (error: d2.l_2) {
                    x1.a_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", error)
                    androidx.fragment.app.p_2.r(error)
                }
            }
            KIND_POST_DEFERRED -> {
                val owner = target as z9.o_2
                (owner.w as e7.g_2).w(androidx.media3.decoder.mpegh.TargetCallback(owner, 11))
            }
            KIND_RUN_PENDING_TASK -> {
                val holder = target as e.j_2
                val pending = holder.t
                // The pending task is cleared only after it returns, so a later run skips it. If
                // it throws, t keeps the task.
                if (pending != null) {
                    pending.run()
                    holder.t = null
                }
            }
            KIND_ACTIVITY_TASK -> e.n_2.a(target as e.n_2)
            // Advances every registered animation by one frame, removes the ones that finished,
            // and schedules the next frame while any remain.
            KIND_ANIMATION_FRAME -> {
                val handler = (target as e1.b_2).c.t as e1.b_2
                val frameTime = SystemClock.uptimeMillis()
                val animations = handler.b
                val now = SystemClock.uptimeMillis()
                var index = 0
                while (index < animations.size) {
                    // Finished animations leave null slots rather than being removed during the
                    // loop, so indices stay valid. Nulls are skipped here and swept after the
                    // loop.
                    val animation = animations[index] as e1.e_2?
                    index++
                    if (animation == null) {
                        continue
                    }
                    val delays = handler.a
                    val startTime = delays.get(animation) as Long?
                    if (startTime != null) {
                        if (startTime >= now) {
                            continue
                        }
                        delays.remove(animation)
                    }
                    val lastFrameTime = animation.f
                    // On the first frame there is no earlier time to measure from, so only the
                    // time is recorded and the current value is reported, with no physics step.
                    if (lastFrameTime == 0L) {
                        animation.f = frameTime
                        animation.b(animation.b)
                        continue
                    }
                    animation.f = frameTime
                    val durationScale = e1.e_2.a().g
                    // Elapsed time is divided by the duration scale: with a scale of 0.5, 16 ms
                    // becomes 32 ms of simulated time. A scale of 0 uses Int.MAX_VALUE instead.
                    val deltaT = if (durationScale == 0.0f) 2147483647L else ((frameTime - lastFrameTime) / durationScale).toLong()
                    // A value of Float.MAX_VALUE in k means no pending final position is set.
                    val pendingPosition = animation.k
                    val finished: Boolean
                    // When l is set, the animation ends at once. Any pending position becomes the
                    // spring's i, the value snaps to i and the velocity becomes zero.
                    if (animation.l) {
                        if (pendingPosition != Float.MAX_VALUE) {
                            animation.j.i = pendingPosition.toDouble()
                            animation.k = Float.MAX_VALUE
                        }
                        animation.b = animation.j.i.toFloat()
                        animation.a = 0.0f
                        animation.l = false
                        finished = true
                    } else {
                        val spring = animation.j
                        val value = animation.b
                        val velocity = animation.a
                        if (pendingPosition != Float.MAX_VALUE) {
                            // Step half way, then move to the pending final position.
                            val halfDelta = deltaT / 2L
                            // With a deltaT of 16, the first 8 ms are stepped with the spring's
                            // current i. Then i is replaced by the pending position, and the last
                            // 8 ms are stepped from the intermediate value and velocity.
                            val halfState = spring.a(value, velocity, halfDelta)
                            val target = animation.j
                            target.i = animation.k.toDouble()
                            animation.k = Float.MAX_VALUE
                            val state = target.a(halfState.a, halfState.b, halfDelta)
                            animation.b = state.a
                            animation.a = state.b
                        } else {
                            val state = spring.a(value, velocity, deltaT)
                            animation.b = state.a
                            animation.a = state.b
                        }
                        animation.b = Math.max(animation.b, -Float.MAX_VALUE)
                        animation.b = Math.min(animation.b, Float.MAX_VALUE)
                        val position = animation.b
                        val speed = animation.a
                        val force = animation.j
                        // The animation counts as settled only when its speed is below e and its
                        // distance to i is below d. It then snaps exactly to i with zero velocity:
                        // with d at 0.01, a value of 99.995 against an i of 100 becomes 100.
                        if (!(Math.abs(speed) < force.e) || !(Math.abs(position - force.i.toFloat()) < force.d)) {
                            finished = false
                        } else {
                            animation.b = animation.j.i.toFloat()
                            animation.a = 0.0f
                            finished = true
                        }
                    }
                    animation.b = Math.min(animation.b, Float.MAX_VALUE)
                    animation.b = Math.max(animation.b, -Float.MAX_VALUE)
                    animation.b(animation.b)
                    // A finished animation clears e, leaves the delay map, and has its slot in the
                    // list held by e1.e_2.a() set to null, which marks that list for a sweep.
                    // Resetting the animation's f to 0 makes a restart begin with a first-frame
                    // step.
                    if (finished) {
                        val endListeners = animation.h
                        animation.e = false
                        val frameHandler = e1.e_2.a()
                        frameHandler.a.remove(animation)
                        val active = frameHandler.b
                        val activeIndex = active.indexOf(animation)
                        if (activeIndex >= 0) {
                            active.set(activeIndex, null)
                            frameHandler.f = true
                        }
                        animation.f = 0L
                        // Null entries among the end listeners are removed from last to first, so
                        // each removal leaves the indices still to be checked unchanged.
                        for (j in 0 until endListeners.size) {
                            if (endListeners[j] != null) {
                                gj.o_2.b()
                            }
                        }
                        for (j in endListeners.size - 1 downTo 0) {
                            if (endListeners[j] == null) {
                                endListeners.removeAt(j)
                            }
                        }
                    }
                }

                // Null slots are swept from the end of the list. When it becomes empty on API 33
                // or later, the duration scale listener is unregistered and its holder cleared.
                if (handler.f) {
                    for (j in animations.size - 1 downTo 0) {
                        if (animations[j] == null) {
                            animations.removeAt(j)
                        }
                    }
                    if (animations.size == 0 && Build.VERSION.SDK_INT >= 33) {
                        val scaleListenerHolder = handler.h
                        ValueAnimator.unregisterDurationScaleChangeListener(scaleListenerHolder.t as e1.a_2)
                        scaleListenerHolder.t = null
                    }
                    handler.f = false
                }
                // A new frame callback is posted only while animations remain, so the frame loop
                // stops by itself once every animation has finished.
                if (animations.size > 0) {
                    val choreographerHolder = handler.e
                    val frameCallback = handler.d
                    (choreographerHolder.t as Choreographer).postFrameCallback(c5.f_2(frameCallback))
                }
            }
            KIND_PLAYER_EVENT_1028 -> {
                val analytics = target as e2.f_2
                analytics.W(analytics.R(), 1028, e2.b_2(18))
                analytics.x.d()
            }
            KIND_LOAD_EMOJI_FONT -> loadFonts()
            KIND_NOTIFY_LISTENERS -> (target as u0_2).f(-1, e2.e_2(18))
            KIND_PERIODIC_RESET -> {
                val sink = target as o0_2
                // Below 300000, for example at 299999, the run changes nothing. At or above it,
                // n.g() runs and a0 is reset to 0.
                if (sink.a0 >= 300000L) {
                    sink.n.g()
                    sink.a0 = 0L
                }
            }
            KIND_INVALID_FILE_TOAST -> {
                val activity = target as AddPlaylistActivity
                // Duration 0 matches Toast.LENGTH_SHORT.
                Toasty.makeText(activity, activity.getString(R.string.err_file_invalid), 0)
            }
            KIND_DETAILS_MOVIE_LOAD -> (target as DetailsMovieActivity).updateDownloadProgress()
            KIND_DETAILS_SERIES_REFRESH_DOWNLOADS -> {
                val activity = target as DetailsSeriesActivity
                // Progress is pushed only to a live activity with an adapter and downloads
                // enabled, and the adapter gets a copy of the shared list, so later changes to
                // that list do not reach it.
                if (!activity.isFinishing) {
                    val adapter = activity.episodesAdapter
                    if (adapter != null && activity.downloadEnabled) {
                        adapter.updateDownloadProgress(ArrayList(DownloadService.H))
                    }
                }
                // The next refresh is posted one second later even if nothing was updated, so the
                // cycle runs until the callback is removed from uiHandler.
                activity.uiHandler.postDelayed(activity.refreshTask, 1000L)
            }
            KIND_START_DOWNLOAD -> startDownload()
            KIND_VOD_PLAYER_INIT -> {
                val activity = (target as PlayerCallback).activity as ExoPlayerActivity
                // Finishing activities are skipped, so no playback is prepared for a screen that
                // is closing.
                if (!activity.isFinishing) {
                    activity.preparePlayback()
                }
            }
            KIND_LIVE_PLAYER_INIT -> {
                val activity = (target as PlayerCallback).activity as ExoPlayerLiveActivity
                if (!activity.isFinishing) {
                    activity.playCurrentChannel()
                }
            }
            KIND_FILTER_DIALOG -> {
                val activity = target as FilterActivity
                // The dialog's callback is a FilterCallback with kind 2 that wraps this activity.
                DialogHelper.showFilterDialog(activity, 1, FilterCallback(activity, 2))
            }
            KIND_FILTER_RELOAD -> {
                val activity = (target as FilterCallback).activity as FilterActivity
                // isReset is set before reloadData, so the reload sees the reset flag.
                activity.isReset = true
                activity.reloadData()
            }
            KIND_FILTER_PLAYLIST_RELOAD -> {
                val activity = (target as FilterCallback).activity as FilterPlaylistActivity
                activity.isReset = true
                activity.reloadData()
            }
            KIND_LOCAL_STORAGE_LOAD -> {
                val activity: Activity = target as LocalStorageActivity
                if (!activity.isFinishing) {
                    StorageUtils.loadFiles(activity)
                }
            }
            else -> {
                // Reached by any kind outside 0 to 28. The screen is refreshed with its current
                // index unless the activity is finishing.
                val activity = (target as ScreenCallback).activity
                if (!activity.isFinishing) {
                    activity.updateScreen(activity.currentScreen)
                }
            }
        }
    }
}
