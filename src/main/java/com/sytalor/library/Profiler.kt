package com.sytalor.library

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.Window
import androidx.annotation.VisibleForTesting
import com.sytalor.library.internal.Attempt
import com.sytalor.library.internal.EventDispatcher
import com.sytalor.library.internal.ProfilerOptionsInternal
import com.sytalor.library.internal.Session
import com.sytalor.library.internal.loggers.Logger
import kotlin.concurrent.thread

/**
 * The profiler's entry point: [initialize] once, then [begin] an attempt and [finish] or [cancel]
 * it; the [Listener] hears how it went.
 *
 * With the native library, a [Session] runs the attempt. Without it (its link fails), the attempt
 * runs in this process: the tasks collect the text changes of registered views, the touches of the
 * app's activities and the Magisk checks, and [finish] builds their messages.
 */
object Profiler {
    private const val TAG = "Profiler"
    private const val NATIVE_LIBRARY = "sytalor"

    private val lock = Any()
    private val options = ProfilerOptionsInternal()
    private val dispatcher = EventDispatcher()
    private var session: Session? = null
    private var listener: Listener? = null

    internal var applicationContext: Context? = null
        private set

    /** The attempt run in this process, if any; kept after it finished. */
    @VisibleForTesting
    var attempt: Attempt? = null
        private set
    private var running = false

    @JvmStatic
    fun initialize(merchantNumber: Int, context: Context) {
        synchronized(lock) {
            session = try {
                System.loadLibrary(NATIVE_LIBRARY)
                Session(merchantNumber, context.applicationContext, options)
            } catch (e: UnsatisfiedLinkError) {
                Logger.log(TAG, "initialize", "No native library, attempts run in process")
                null
            }
            applicationContext = context.applicationContext
            attempt = null
            running = false
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(TouchTracker)
        }
    }

    @JvmStatic
    fun setListener(listener: Listener) {
        synchronized(lock) {
            checkInitialized()
            session?.setListener(listener)
            this.listener = listener
        }
    }

    @JvmStatic
    fun unsetListener() {
        synchronized(lock) {
            checkInitialized()
            session?.unsetListener()
            listener = null
        }
    }

    @JvmStatic
    fun begin(options: ProfilerOptions) {
        synchronized(lock) {
            checkInitialized()
            session?.let { return it.begin() }
            if (running) throw ProfilerException(IllegalStateException())
            running = true
            attempt = Attempt(this.options, dispatcher).also { it.begin(listener) }
        }
    }

    /**
     * The messages are built on a worker thread; the listener hears onSuccess or onError from there.
     */
    @JvmStatic
    fun finish() {
        synchronized(lock) {
            checkInitialized()
            session?.let { return it.finish() }
            val attempt = attempt?.takeIf { running } ?: throw ProfilerException(IllegalStateException())
            running = false
            val listener = listener
            thread(name = TAG) { attempt.finish(listener) }
        }
    }

    @JvmStatic
    fun cancel() {
        synchronized(lock) {
            checkInitialized()
            session?.let { return it.cancel() }
            val attempt = attempt?.takeIf { running } ?: throw ProfilerException(IllegalStateException())
            running = false
            attempt.cancel(listener)
        }
    }

    private fun checkInitialized() {
        if (applicationContext == null) throw ProfilerException(IllegalStateException())
    }

    /**
     * Hands every activity's touches to the dispatcher, which passes them to the running attempt.
     */
    private object TouchTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = track(activity)

        override fun onActivityResumed(activity: Activity) = track(activity)

        private fun track(activity: Activity) {
            val callback = activity.window?.callback ?: return
            if (callback !is TouchCallback) activity.window.callback = TouchCallback(callback)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    private class TouchCallback(private val delegate: Window.Callback) : Window.Callback by delegate {
        override fun dispatchTouchEvent(event: MotionEvent): Boolean {
            dispatcher.dispatch(event)
            return delegate.dispatchTouchEvent(event)
        }
    }
}
