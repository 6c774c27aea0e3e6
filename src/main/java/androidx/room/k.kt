/*
 * Packs many unrelated Runnable bodies into one class: s picks the branch, and t is cast to the
 * type that branch needs, so an instance only works when t matches its s. Branch 0 runs a table
 * invalidation pass: it uses a() inside a transaction to read and reset the modification log, then
 * notifies observers. Branch 7 runs b(), a worker loop that takes tasks from a TaskRunner until
 * none is left. Many branches repost this same instance to a Handler, so one object drives a
 * repeating tick until a counter stops it.
 */
package androidx.room

import android.database.sqlite.SQLiteException
import android.graphics.Point
import android.util.Log
import android.view.WindowManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.viewpager.widget.n_2
import callbacks.IndexedCallback
import oblenia.player.activity.ExoPlayerLiveActivity
import app.player.listeners.BlackPantherCallbacks
import listeners.BlackPantherListener
import app.player.listeners.ChristmasCallback
import app.player.listeners.ChristmasLoadListener
import listeners.GlossyCallback
import listeners.GlossyListener
import app.player.listeners.HalloweenListener
import app.player.listeners.HalloweenLoadListener
import app.player.listeners.LiveOrSeriesCallback
import listeners.MovieUiCallback
import listeners.MovieUiListener
import app.player.listeners.OneUiMoviesCallback
import listeners.PlayBoxCallback
import listeners.PlayBoxListener
import messagebinding.BannerBindingWrapper
import messagedisplay.ShowMessageTask
import messagewindow.AnimationEndListener
import messagewindow.DisplayLogger
import messagewindow.MessageWindowManager
import messagewindow.SwipeDismissTouchListener
import messagewindow.WindowDismissTouchListener
import observers.StateObserver
import scrollbar.ScrollbarFader
import state.StateDispatcher
import taskrunner.TaskRunner
import java.util.logging.Level

/**
 * t is the receiver for branch s; every s not matched by an explicit case, including negative
 * values, takes the default branch and needs a PlayBoxListener.
 */
class k(@JvmField val t: Any?, @JvmField val s: Int) : Runnable {

    override fun run() {
        when (s) {
            0 -> {
                t as l_2
                // The close lock is taken before the checks and released in finally, and that also
                // holds for the early return below.
                val lock = t.a.getCloseLock()
                lock.lock()
                var tableIds: Set<Int>? = null
                try {
                    // The pass runs only if t.b() holds, t.f was true and no transaction is open;
                    // compareAndSet clears f, so only one caller proceeds for each time f is set.
                    if (t.b() && t.f.compareAndSet(true, false)
                        && !t.a.inTransaction()
                    ) {
                        val db = t.a.openHelper.writableDatabase
                        // a() reads the log and resets it within one non-exclusive transaction,
                        // which commits only if a() returns normally.
                        db.beginTransactionNonExclusive()
                        try {
                            tableIds = a()
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                        }
                    } else {
                        return
                    }
                } catch (exception: IllegalStateException) {
                    // Both exception types are logged the same way and treated as no changes, so
                    // no observer is called.
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    tableIds = emptySet()
                } catch (exception: SQLiteException) {
                    Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", exception)
                    tableIds = emptySet()
                } finally {
                    lock.unlock()
                }
                // Observers are called only for a non-empty set, one after another while t.k's
                // monitor is held.
                if (!tableIds.isNullOrEmpty()) {
                    synchronized(t.k) {
                        for (entry in t.k) {
                            val observer = entry.value
                            observer.a(tableIds)
                        }
                    }
                }
            }
            1 -> {
                (t as n_2).setScrollState(0)
                t.populate()
            }
            2 -> (t as com.bumptech.glide.m_2).u.s(t)
            3 -> {
                // In state 1 the running animation is cancelled, state 2 proceeds, and any other
                // state returns unchanged. State then becomes 3, and the animator runs from its
                // current value to 0 over 500 ms, so a fade started midway continues from where it
                // was.
                t as ScrollbarFader
                when (t.animationState) {
                    1 -> t.animator.cancel()
                    2 -> {
                    }
                    else -> return
                }
                t.animationState = 3
                t.animator.setFloatValues(t.animator.animatedValue as Float, 0f)
                t.animator.setDuration(500)
                t.animator.start()
            }
            4 -> androidx.recyclerview.widget.StaggeredGaps.check(t as StaggeredGridLayoutManager)
            5 -> {
                t as StateDispatcher
                // The state is read once, so every listener, taken in index order, receives the
                // same object.
                val state = t.currentState()
                val observers = t.listeners
                for (i in 0 until observers.size) {
                    (observers[i] as StateObserver).onStateChanged(state.source, state)
                }
            }
            6 -> {
                // The clock is refreshed and the branch reposts itself every 1 * 60 * 1000 = 60000
                // ms; nothing in this branch ends the repeat.
                t as ExoPlayerLiveActivity
                val cookieManager = ExoPlayerLiveActivity.cookieManager
                t.updateClock()
                t.mainHandler.postDelayed(
                    this,
                    1 * 60 * 1000.toLong()
                )
            }
            7 -> b()
            8 -> {
                // A window is added only if no current binding's root view is shown and the
                // activity is neither finishing nor destroyed; otherwise a log line explains the
                // skip.
                t as ShowMessageTask
                val display = t.display
                val messageWindowManager = display.windowManager
                val bindingWrapper = t.bindingWrapper
                val activity = t.activity
                val currentBinding = messageWindowManager.currentBinding
                if (currentBinding != null && currentBinding.getRootView().isShown) {
                    DisplayLogger.log("Fiam already active. Cannot show new Fiam.")
                } else if (!activity.isFinishing && !activity.isDestroyed) {
                    val config = bindingWrapper.getConfig()
                    val params = WindowManager.LayoutParams(
                        config.windowWidth,
                        config.windowHeight, 1003, config.windowFlags, -3
                    )
                    val insets = MessageWindowManager.getInsets(activity)
                    // When config.gravity has both bits of 0x30 set, the window is moved down by
                    // the activity's top inset.
                    if ((config.gravity and 0x30) == 48) {
                        params.y = insets.top
                    }
                    params.dimAmount = 0.3f
                    params.gravity = config.gravity
                    params.windowAnimations = 0
                    val systemService = activity.getSystemService("window") as WindowManager
                    systemService.addView(bindingWrapper.getRootView(), params)
                    // The insets are read again after addView so that the logged values reflect
                    // the attached window.
                    val addedInsets = MessageWindowManager.getInsets(activity)
                    DisplayLogger.logPair("Inset (top, bottom)", addedInsets.top, addedInsets.bottom)
                    DisplayLogger.logPair("Inset (left, right)", addedInsets.left, addedInsets.right)
                    // Only banner bindings get a touch listener; the window variant also receives
                    // the layout params, the window manager and the binding.
                    if (bindingWrapper is BannerBindingWrapper) {
                        val dismissCallback = IndexedCallback(bindingWrapper, 11)
                        // full-width banners use the plain swipe listener, others move their window
                        val touchListener: SwipeDismissTouchListener = if (config.windowWidth == -1)
                            SwipeDismissTouchListener(bindingWrapper.getDialogView(), dismissCallback)
                        else
                            WindowDismissTouchListener(
                                bindingWrapper.getDialogView(), dismissCallback, params, systemService, bindingWrapper
                            )
                        bindingWrapper.getDialogView().setOnTouchListener(touchListener)
                    }
                    // The binding is recorded only after addView, so the next task sees it in the
                    // shown check above.
                    messageWindowManager.currentBinding = bindingWrapper
                } else {
                    DisplayLogger.log("Activity is finishing or does not have valid window token. Cannot show FIAM.")
                }
                // This runs whatever branch was taken above, including when nothing was added. The
                // root view is made transparent, measured, and moved up by its measured height in
                // 1 ms, for example to translationY -200 for a height of 200, with an
                // AnimationEndListener attached.
                if (bindingWrapper.getConfig().animate) {
                    val application = display.application
                    val view = bindingWrapper.getRootView()
                    view.alpha = 0.0f
                    view.measure(-2, -2)
                    val point = Point(0, view.measuredHeight * -1)
                    view.animate().translationX(point.x.toFloat()).translationY(point.y.toFloat()).setDuration(1L)
                        .setListener(AnimationEndListener(0, view, application))
                }
            }
            // Each tick adds 1, updates the bar and reposts after 2 * 10 = 20 ms, so a counter
            // starting at 0 reaches 50 after 50 ticks, about 1000 ms. A counter already at 50 or
            // more does nothing and ends the chain. Branches 10 through 28 and the default repeat
            // this pattern for other activities, bars and handlers.
            9 -> {
                t as BlackPantherCallbacks
                if (t.activity.progressLiveValue < 50) {
                    t.activity.progressLiveValue++
                    t.activity.progressLive.setProgress(t.activity.progressLiveValue)
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            10 -> {
                t as BlackPantherCallbacks
                if (t.activity.progressSeriesValue < 50) {
                    t.activity.progressSeriesValue++
                    t.activity.progressSeries.setProgress(t.activity.progressSeriesValue)
                    t.activity.seriesHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            11 -> {
                t as BlackPantherListener
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.setProgress(t.activity.movieProgressCount)
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            12 -> {
                t as ChristmasLoadListener
                if (t.activity.liveProgressCount < 50) {
                    t.activity.liveProgressCount++
                    t.activity.liveProgress.progress = t.activity.liveProgressCount
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            13 -> {
                t as ChristmasLoadListener
                if (t.activity.serialsProgressCount < 50) {
                    t.activity.serialsProgressCount++
                    t.activity.serialsProgress.progress =
                        t.activity.serialsProgressCount
                    t.activity.serialsHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            14 -> {
                t as ChristmasCallback
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.progress = t.activity.movieProgressCount
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            15 -> {
                t as GlossyCallback
                if (t.activity.liveProgressCount < 50) {
                    t.activity.liveProgressCount++
                    t.activity.liveProgress.setProgress(t.activity.liveProgressCount)
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            16 -> {
                t as GlossyCallback
                if (t.activity.serialsProgressCount < 50) {
                    t.activity.serialsProgressCount++
                    t.activity.serialsProgress.setProgress(t.activity.serialsProgressCount)
                    t.activity.serialsHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            17 -> {
                t as GlossyListener
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.setProgress(t.activity.movieProgressCount)
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            18 -> {
                t as HalloweenLoadListener
                if (t.activity.liveProgressCount < 50) {
                    t.activity.liveProgressCount++
                    t.activity.liveProgress.progress = t.activity.liveProgressCount
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            19 -> {
                t as HalloweenLoadListener
                if (t.activity.serialsProgressCount < 50) {
                    t.activity.serialsProgressCount++
                    t.activity.serialsProgress.progress =
                        t.activity.serialsProgressCount
                    t.activity.serialsHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            20 -> {
                t as HalloweenListener
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.progress = t.activity.movieProgressCount
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            21 -> {
                t as MovieUiCallback
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.setProgress(t.activity.movieProgressCount)
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            22 -> {
                t as MovieUiListener
                if (t.activity.liveProgressCount < 50) {
                    t.activity.liveProgressCount++
                    t.activity.liveProgress.setProgress(t.activity.liveProgressCount)
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            23 -> {
                t as MovieUiListener
                if (t.activity.serialsProgressCount < 50) {
                    t.activity.serialsProgressCount++
                    t.activity.serialsProgress.setProgress(t.activity.serialsProgressCount)
                    t.activity.serialsHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            24 -> {
                t as LiveOrSeriesCallback
                if (t.activity.liveProgressCount < 50) {
                    t.activity.liveProgressCount++
                    t.activity.liveProgress.setProgress(t.activity.liveProgressCount)
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            // The same pattern applies, but here the bar field is serialsProgressBar, not
            // serialsProgress.
            25 -> {
                t as LiveOrSeriesCallback
                if (t.activity.serialsProgressCount < 50) {
                    t.activity.serialsProgressCount++
                    t.activity.serialsProgressBar.setProgress(t.activity.serialsProgressCount)
                    t.activity.serialsHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            26 -> {
                t as OneUiMoviesCallback
                if (t.activity.movieProgressCount < 50) {
                    t.activity.movieProgressCount++
                    t.activity.movieProgress.setProgress(t.activity.movieProgressCount)
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            // In the PlayBox branches, liveProgress, seriesProgress and movieProgress are the
            // counters, and the bars are the fields ending in Bar.
            27 -> {
                t as PlayBoxCallback
                if (t.activity.liveProgress < 50) {
                    t.activity.liveProgress++
                    t.activity.liveProgressBar.setProgress(t.activity.liveProgress)
                    t.activity.liveHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            28 -> {
                t as PlayBoxCallback
                if (t.activity.seriesProgress < 50) {
                    t.activity.seriesProgress++
                    t.activity.seriesProgressBar.setProgress(t.activity.seriesProgress)
                    t.activity.seriesHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
            else -> {
                // This branch serves any s not matched above and drives the movie bar.
                t as PlayBoxListener
                if (t.activity.movieProgress < 50) {
                    t.activity.movieProgress++
                    t.activity.movieProgressBar.setProgress(t.activity.movieProgress)
                    t.activity.movieHandler.postDelayed(this, 2 * 10.toLong())
                }
            }
        }
    }

    /**
     * Collects the first column of every log row with invalidated = 1, then runs the statement
     * held in t.h only if some ids were found. An empty log returns an empty set and never touches
     * t.h.
     */
    fun a(): Set<Int>? {
        t as l_2
        val invalidatedTablesIds = buildSet<Int> {
            t.a.query(SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"))
                .use { cursor ->
                    while (cursor.moveToNext()) {
                        val tableId = cursor.getInt(0)
                        // The result is a set, so repeated ids collapse into one entry.
                        add(tableId)
                    }
                }
        }
        if (invalidatedTablesIds.isNotEmpty()) {
            // A null t.h throws IllegalStateException through error(); branch 0 catches it, logs
            // it and treats the pass as no changes.
            if (t.h != null) {
                val stmt = t.h
                requireNotNull(stmt)
                stmt.executeUpdateDelete()
            } else {
                error("Required value was null.")
            }
        }
        return invalidatedTablesIds
    }

    /**
     * Worker loop for a TaskRunner: runCount is raised and each next task is fetched while holding
     * the runner's monitor, and the task itself runs outside it. If no task is available at the
     * start, the method returns before renaming the thread.
     */
    private fun b() {
        val runner = t as TaskRunner
        var task = synchronized(runner) {
            runner.runCount++
            runner.awaitTaskToRun()
        } ?: return
        // The thread carries the task's name while running it and gets its old name back on each
        // exit path.
        val thread = Thread.currentThread()
        val taskName = thread.name
        try {
            while (true) {
                thread.name = task.name
                val logger = runner.logger
                val queue = task.queue
                // Timing and log lines are produced only when the logger accepts FINE; otherwise
                // ns stays -1 and is never read.
                val loggable = logger.isLoggable(Level.FINE)
                var ns = -1L
                if (loggable) {
                    ns = System.nanoTime()
                    com.bumptech.glide.d_2.b(logger, task, queue, "starting")
                }
                // runOnce's result is passed to afterRun as the delay; a throw is logged with its
                // duration and rethrown to the outer catch.
                val completionDelayNanos = try {
                    task.runOnce()
                } catch (t: Throwable) {
                    if (loggable) {
                        com.bumptech.glide.d_2.b(
                            logger,
                            task,
                            queue,
                            "failed a run in " + com.bumptech.glide.d_2.j(System.nanoTime() - ns)
                        )
                    }
                    throw t
                }
                if (loggable) {
                    com.bumptech.glide.d_2.b(
                        logger,
                        task,
                        queue,
                        "finished run in " + com.bumptech.glide.d_2.j(System.nanoTime() - ns)
                    )
                }
                // Finishing one task and fetching the next happen in a single hold of the runner's
                // monitor.
                task = synchronized(runner) {
                    TaskRunner.afterRun(runner, task, completionDelayNanos, true)
                    runner.awaitTaskToRun()
                } ?: run {
                    // When no task is left, the thread name is restored and the loop exits
                    // normally.
                    thread.name = taskName
                    return
                }
            }
        } catch (throwable: Throwable) {
            // A failed task is reported to afterRun with -1 and false. An InterruptedException
            // ends there after the thread's interrupt flag is set again, and any other throwable
            // is rethrown.
            try {
                synchronized(runner) {
                    TaskRunner.afterRun(runner, task, -1L, false)
                }
                if (throwable !is InterruptedException) throw throwable
                Thread.currentThread().interrupt()
            } finally {
                thread.name = taskName
            }
        }
    }
}
