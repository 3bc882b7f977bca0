package com.sytalor.library.internal

import com.sytalor.library.Listener
import com.sytalor.library.internal.tasks.behav.TextChangeEventTask
import com.sytalor.library.internal.tasks.behav.TouchEventCollector
import com.sytalor.library.internal.tasks.behav.TouchStrategy
import com.sytalor.library.internal.tasks.late.MagiskTask
import com.sytalor.library.internal.loggers.Logger
import java.util.UUID

/**
 * One profiling attempt run in this process: [begin] sets up the tasks and starts collecting,
 * [finish] runs them and keeps their serialised messages in [messages], [cancel] stops them.
 */
class Attempt internal constructor(
    private val options: ProfilerOptionsInternal,
    private val dispatcher: EventDispatcher,
) {
    val reference: String = UUID.randomUUID().toString()

    private val _messages = mutableListOf<ByteArray>()

    /** The serialised messages of the finished attempt: text changes, touches, Magisk checks. */
    val messages: List<ByteArray>
        get() = _messages

    private val textChangeTask = TextChangeEventTask()
    private val touchCollector = TouchEventCollector(TOUCH_LIMIT, TouchStrategy())
    private val magiskTask = MagiskTask()

    internal fun begin(listener: Listener?) {
        textChangeTask.Setup(options, TEXT_CHANGE_LIMIT)
        dispatcher.addEventListener(EventType.TOUCH, touchCollector)
        magiskTask.Setup()
        listener?.onBegin(reference)
    }

    /**
     * Blocks until the tasks ran (the Magisk service is awaited), so it runs off the main thread.
     */
    internal fun finish(listener: Listener?) {
        try {
            dispatcher.removeEventListener(EventType.TOUCH, touchCollector)
            textChangeTask.Run()?.let { _messages += it }
            _messages += touchCollector.takeBuilder().build().toByteArray()
            magiskTask.Run()?.let { _messages += it }
            listener?.onSuccess(reference)
        } catch (e: Exception) {
            Logger.error(TAG, "finish", e)
            listener?.onError(reference, e.message)
        } finally {
            textChangeTask.Interrupt()
            magiskTask.Interrupt()
        }
    }

    internal fun cancel(listener: Listener?) {
        dispatcher.removeEventListener(EventType.TOUCH, touchCollector)
        textChangeTask.Interrupt()
        magiskTask.Interrupt()
        listener?.onCancel()
    }

    private companion object {
        const val TAG = "Attempt"
        const val TEXT_CHANGE_LIMIT = 500L
        const val TOUCH_LIMIT = 1_000L
    }
}
